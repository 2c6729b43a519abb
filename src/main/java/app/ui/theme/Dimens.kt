/*
 * Holds the app's spacing, padding and size steps as fixed Dp values on one object, plus a
 * composition local that hands that object to composables. Many names share a value, but each is
 * its own literal (8dp sits under spacingSm, spacingSmall, small and several more), so editing one
 * leaves the others unchanged. Reading current inside a composable goes through LocalDimens, whose
 * type is this object's own, so it always yields this same object.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * The app's spacing and size scale (4dp grid). Screens read it directly (`Dimens.spacing`) or
 * through [LocalDimens], which the theme provides.
 */
object Dimens {
    /**
     * Most values sit on the 4dp grid; spacingTight (2dp), inlineSpacing (6dp), borderThin (1dp)
     * and borderThick (2dp) fall between its steps.
     */
    val spacingTight = 2.dp
    val spacingTiny = 4.dp
    val spacingXs = 4.dp
    val spacingSm = 8.dp
    val spacingSmall = 8.dp
    val spaceSmall = 8.dp
    val smallSpacing = 8.dp
    val smallPadding = 8.dp
    val small = 8.dp
    val textSpacing = 4.dp
    val inlineSpacing = 6.dp
    val iconSpacing = 8.dp
    val chipSpacing = 8.dp
    val hintSpacing = 4.dp
    val spacingMd = 12.dp
    val spacingMedium = 12.dp
    val spacingNormal = 12.dp
    val spaceMedium = 12.dp
    val medium = 12.dp
    val itemSpacing = 12.dp
    val rowSpacing = 12.dp
    val columnSpacing = 12.dp
    val actionSpacing = 12.dp
    val buttonSpacing = 12.dp
    val spacing = 16.dp
    val spacingRegular = 16.dp
    val spacingVertical = 16.dp
    val spacingChart = 16.dp
    val spacingChartTop = 24.dp
    /**
     * spacingLarge is 16dp, the same as spacing; the 24dp step goes by spacingXl, paddingLarge and
     * others.
     */
    val spacingLarge = 16.dp
    val spacingLg = 16.dp
    val large = 16.dp
    val spaceLarge = 16.dp
    val padding = 16.dp
    val cardPadding = 16.dp
    val contentPadding = 16.dp
    val panelPadding = 16.dp
    val outerPadding = 16.dp
    val screenPadding = 16.dp
    val endPadding = 16.dp
    val rowStart = 16.dp
    val rowEnd = 16.dp
    val chipHorizontalPadding = 12.dp
    val checkboxPadding = 4.dp
    val illustrationPadding = 24.dp
    val groupSpacing = 20.dp
    val footerSpacing = 24.dp
    val sectionSpacing = 24.dp
    val spacingXl = 24.dp
    val spacingExtraLarge = 24.dp
    val extraLarge = 32.dp
    val paddingExtraLarge = 32.dp
    /**
     * paddingCompact is 16dp, twice compactPadding's 8dp.
     */
    val paddingCompact = 16.dp
    val borderThin = 1.dp
    val borderThick = 2.dp
    val dotSize = 8.dp
    val badgeSize = 16.dp
    val tabBadgeSize = 8.dp
    val icon = 24.dp
    val iconSize = 24.dp
    val featureIconSize = 40.dp
    val iconButtonSize = 48.dp
    val controlSize = 48.dp
    val actionButtonSize = 56.dp
    val arrowButtonSize = 56.dp
    val rowHeight = 56.dp
    val barHeight = 64.dp
    val tabHeight = 48.dp
    val tabTopPadding = 8.dp
    val tabLabelMaxWidth = 120.dp
    val padSize = 240.dp
    val hintWidth = 280.dp
    val listWidth = 360.dp
    val menuMaxWidth = 280.dp
    val keyboardMinWidth = 480.dp
    val dialogMaxWidth = 560.dp
    val spacingXSmall = 4.dp
    val tightPadding = 4.dp
    val compactPadding = 8.dp
    val hintPadding = 8.dp
    val itemGap = 8.dp
    val labelVerticalPadding = 4.dp
    val spacingGroup = 8.dp
    val rowPadding = 12.dp
    val horizontalPadding = 16.dp
    val edgePadding = 16.dp
    val topPadding = 16.dp
    val bottomPadding = 16.dp
    val dialogPadding = 24.dp
    val paddingLarge = 24.dp
    val largeSpacing = 24.dp
    val sectionGap = 24.dp
    val widePadding = 32.dp
    val handleWidth = 32.dp
    val handleHeight = 4.dp
    val topBarHeight = 64.dp
    val panelMaxWidth = 560.dp
    /**
     * A plain Float, unlike the Dp fields around it.
     */
    val fontScale = 1f

    /** The scale the enclosing theme provides. */
    val current: Dimens
        @Composable @ReadOnlyComposable get() = LocalDimens.current
}

/**
 * Static: a new provided value recomposes the whole subtree under the provider instead of tracking
 * each reader; with no provider, the default is Dimens itself.
 */
val LocalDimens = staticCompositionLocalOf { Dimens }
