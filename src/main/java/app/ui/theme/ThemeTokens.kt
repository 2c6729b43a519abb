package app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The colour roles the app's own components use, derived from the Material scheme in force
 * ([DynamicSchemes.applyContrast] builds it; the theme provides it through [LocalColorSchemeState]).
 */
class ColorSchemeState(
    val onPrimary: Color,
    val onSurface: Color,
    @get:JvmName("getPrimary") val primary: Color,
    val error: Color,
    val warning: Color,
    val success: Color,
    val secondaryText: Color,
    val mutedText: Color,
    val surface: Color,
    val card: Color,
    @get:JvmName("getInactiveContainer") val inactiveContainer: Color,
    val activeRow: Color,
    val divider: Color,
    val outline: Color,
    val badgeBackground: Color,
    val errorContainer: Color,
    val onWarning: Color,
    val onSuccess: Color,
    val scrim: Color,
    val raised: Color,
    val badgeContent: Color,
    @get:JvmName("getActiveContainer") val activeContainer: Color,
    @get:JvmName("getActiveContent") val activeContent: Color,
    val surfaceDim: Color,
) {
    @get:JvmName("getInactiveContent") val inactiveContent: Color = secondaryText
    val contentColor: Color = onSurface
    val secondary: Color = activeContainer
    val selectedContainer: Color = activeContainer
    val onSelectedContainer: Color = activeContent
    val tertiary: Color = mutedText
}

/** Whether the controls are sized for touch or packed for a pointer. */
enum class ThemeStyle { Touch, COMPACT }

/** Colours of the app's components, read from the Material scheme. */
class AppColors(scheme: ColorScheme) {
    val primary = scheme.primary
    val onPrimary = scheme.onPrimary
    val accent = scheme.primary
    val onAccent = scheme.onPrimary
    val selected = scheme.primary
    val onSelected = scheme.onPrimary
    val selectedBackground = scheme.primaryContainer
    val surface = scheme.surface
    val onSurface = scheme.onSurface
    val surfaceVariant = scheme.surfaceVariant
    val onSurfaceVariant = scheme.onSurfaceVariant
    val outline = scheme.outline
    val container = scheme.surfaceContainerHigh
    val onContainer = scheme.onSurface
    val track = scheme.surfaceContainerHighest
    val panel = scheme.surfaceContainer
    val tabSurface = scheme.surfaceContainerLow
    val cardBackground = scheme.surfaceContainerLow
    val lensFill = scheme.surfaceContainerHighest
    val textPrimary = scheme.onSurface
    val headerText = scheme.onSurface
    val rowText = scheme.onSurface
    val textSecondary = scheme.onSurfaceVariant
    val secondaryText = scheme.onSurfaceVariant
    val textMuted = scheme.onSurfaceVariant.copy(alpha = 0.7f)
    val hint = scheme.onSurfaceVariant.copy(alpha = 0.7f)
    val disabledContent = scheme.onSurface.copy(alpha = 0.38f)
    val caution = scheme.error
    val danger = scheme.error
    val error = scheme.error
    val errorBackground = scheme.errorContainer
    val content = scheme.onSurface
    val secondaryContent = scheme.onSurfaceVariant
    val tertiaryContent = scheme.outline
    val accentContainer = scheme.primaryContainer
    val selectedContainer = scheme.secondaryContainer
    val selectedContent = scheme.onSecondaryContainer
    val pressedContainer = scheme.surfaceContainerHighest
    val unselectedBackground = scheme.surfaceContainerHigh
    val toggleBackground = scheme.surfaceContainerHighest
    val keyBackground = scheme.surfaceContainerHigh
    val iconBackground = scheme.secondaryContainer
    val iconTint = scheme.onSecondaryContainer
    val indicatorOn = scheme.primary
    val indicatorOff = scheme.outlineVariant
    val onCard = scheme.onSurface
    val outlineMuted = scheme.outlineVariant
    val surfaceMuted = scheme.surfaceContainerLow
    val surfaceContainer = scheme.surfaceContainer
    val screenBackground = scheme.background
    val panelBackground = scheme.surfaceContainer
    val dialogBackground = scheme.surfaceContainerHigh
    val dialogContainer = scheme.surfaceContainerHigh
    val sheetBackground = scheme.surfaceContainerLow
    val fieldBackground = scheme.surfaceContainerHighest
    val handle = scheme.onSurfaceVariant.copy(alpha = 0.4f)
}

/** Corner shapes of the app's components. */
object AppShapes {
    val small: Shape = RoundedCornerShape(8.dp)
    val medium: Shape = RoundedCornerShape(12.dp)
    val large: Shape = RoundedCornerShape(16.dp)
    val chip: Shape = RoundedCornerShape(8.dp)
    val sliderTrack: Shape = RoundedCornerShape(50)
    val button: Shape = RoundedCornerShape(50)
    val pill: Shape = RoundedCornerShape(50)
    val round: Shape = CircleShape
    val iconShape: Shape = CircleShape
    val indicator: Shape = CircleShape
    val card: Shape = RoundedCornerShape(16.dp)
    val cardShape: Shape = RoundedCornerShape(16.dp)
    val container: Shape = RoundedCornerShape(24.dp)
    val cornerShape: Shape = RoundedCornerShape(12.dp)
    val itemShape: Shape = RoundedCornerShape(12.dp)
    val menu: Shape = RoundedCornerShape(12.dp)
    val option: Shape = RoundedCornerShape(12.dp)
    val lens: Shape = RoundedCornerShape(24.dp)
    val row: Shape = RoundedCornerShape(12.dp)
    val panel: Shape = RoundedCornerShape(24.dp)
    val dialog: Shape = RoundedCornerShape(28.dp)
    val sheet: RoundedCornerShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
    val circle: Shape = CircleShape
    val chipShape: Shape = RoundedCornerShape(8.dp)
    val badgeShape: Shape = CircleShape
    val labelShape: Shape = RoundedCornerShape(4.dp)
    val buttonShape: Shape = RoundedCornerShape(50)
    val controlShape: Shape = RoundedCornerShape(12.dp)
}

/** Component sizes. */
object AppSizes {
    val minTouchTarget = 48.dp
    val buttonSmall = 32.dp
    val listItemMinHeight = 56.dp
    val badge = 16.dp
    val grabberWidth = 32.dp
    val handleSize = 4.dp
    val handleThickness = 4.dp
    val hairline = 1.dp
    val dividerSize = 1.dp
    val pointerDotSize = 8.dp
    val indicatorSize = 8.dp
    val minKeyGap = 4.dp
    val ICON_SIZE = 24.dp
    val CARD_TOP_PADDING = 16.dp
    val avatar = 40.dp
    val compactButtonHeight = 32.dp
    val buttonHeight = 40.dp
    val buttonSize = 48.dp
    val secondaryButtonHeight = 40.dp
    val primaryButtonHeight = 48.dp
    val fieldHeight = 56.dp
    val rowHeight = 56.dp
    val floatingButtonSize = 56.dp
    val cardMinHeight = 72.dp
    val buttonWidth = 160.dp
    val illustrationHeight = 160.dp
    val panelHeight = 320.dp
    val panelWidth = 360.dp
    val dialogMaxWidth = 560.dp
    val dialogMaxHeight = 640.dp
    val contentMaxWidth = 640.dp
}

/** Gaps between chips. */
object AppSpacing {
    val chipGridSpacing = 8.dp
    val chipRowSpacing = 8.dp
}

/** Spacing scale of the screens. */
object Spacing {
    val small = 8.dp
    val medium = 16.dp
    val screen = 16.dp
    val screenPadding = 16.dp
    val contentSpacing = 12.dp
    val buttonSpacing = 12.dp
    val tightGap = 4.dp
    val sectionGap = 24.dp
    val panelPadding = 16.dp
    val iconSize = 24.dp
    val iconDefault = 24.dp
    val arrowIcon = 20.dp
    val keyboardIcon = 24.dp
    val keyboardBox = 48.dp
    val extraSmall = 4.dp
    val gapSmall = 4.dp
    val innerGap = 8.dp
    val itemGap = 8.dp
    val gap = 8.dp
    val GAP = 8.dp
    val rowGap = 8.dp
    val columnGap = 8.dp
    val horizontal = 16.dp
    val padding = 16.dp
    val contentPadding = 16.dp
    val large = 24.dp
    val extraLarge = 32.dp
}

/** Padding and height of settings rows. */
object ExpandSpec {
    val horizontalPadding = 16.dp
    val verticalPadding = 12.dp
    val minRowHeight = 56.dp
}

/** Fixed colours that do not follow the scheme. */
object Palette {
    val badgeIcon = Color(0xFFFFFFFF)
}

typealias Sizes = AppSizes
typealias Shapes = AppShapes

/** Gap between the slots of a settings row. */
val RowItemSpacing: Dp = 16.dp

/** Gap between the lines of a settings row's text column. */
val ContentSpacing: Dp = 2.dp

val LocalColorSchemeState = staticCompositionLocalOf {
    DynamicSchemes.applyContrast(DynamicSchemes.lightColorScheme, false)
}
val LocalAppColors = staticCompositionLocalOf { AppColors(DynamicSchemes.lightColorScheme) }
val LocalColors get() = LocalAppColors
val LocalAppPalette get() = LocalAppColors
val LocalDashboardColors get() = LocalAppColors
val LocalAppShapes = staticCompositionLocalOf { AppShapes }
val LocalShapes get() = LocalAppShapes
val LocalThemeShapes get() = LocalAppShapes
val LocalDashboardShapes get() = LocalAppShapes
val LocalAppSizes = staticCompositionLocalOf { AppSizes }
val LocalSizes get() = LocalAppSizes
val LocalAppSpacing = staticCompositionLocalOf { AppSpacing }
val LocalSpacing = staticCompositionLocalOf { Spacing }
val LocalDashboardSpacing get() = LocalSpacing
val LocalAppDimens get() = LocalDimens
val LocalDimensions get() = LocalDimens
val LocalLayoutSizes get() = LocalDimens
val LocalExpandSpec = staticCompositionLocalOf { ExpandSpec }
/** A shape that an enclosing group of rows hands to each row; null lets the row pick its own. */
val LocalRowShape = compositionLocalOf<Shape?> { null }
val LocalThemeDimens = staticCompositionLocalOf { ThemeDimens.DEFAULT }
val LocalThemeStyle = staticCompositionLocalOf { ThemeStyle.Touch }
val LocalAnimationsDisabled = staticCompositionLocalOf { false }

/** True while animations run (the system animator scale is not zero). */
object LocalAnimationsEnabled {
    val current: Boolean
        @Composable @ReadOnlyComposable get() = !LocalAnimationsDisabled.current
}

/** True when the controls are sized for touch. */
object LocalTouchMode {
    val current: Boolean
        @Composable @ReadOnlyComposable get() = LocalThemeStyle.current == ThemeStyle.Touch
}

/** The theme's locals under one name. */
object ThemeLocals {
    val LocalAppColors get() = app.ui.theme.LocalAppColors
    val LocalAppShapes get() = app.ui.theme.LocalAppShapes
    val LocalAppSizes get() = app.ui.theme.LocalAppSizes
    val LocalAppSpacing get() = app.ui.theme.LocalAppSpacing
    val colors get() = app.ui.theme.LocalAppColors
    val shapes get() = app.ui.theme.LocalAppShapes
    val spacing get() = app.ui.theme.LocalSpacing
}

object ThemeModifiers {
    /** Clips to [shape] and gives the content the shape's outline for its background. */
    fun shaped(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/** The surface of a settings row: shape, background, click handling, then the inner padding. */
fun Modifier.rowSurface(
    shape: Shape,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    clickModifier: Modifier,
    background: Color,
): Modifier = this
    .clip(shape)
    .background(background, shape)
    .then(clickModifier)
    .padding(horizontal = horizontalPadding, vertical = verticalPadding)

/** Clips to [shape] so that ripples and backgrounds follow it. */
fun interactiveSurface(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

fun Modifier.withShape(shape: Shape): Modifier = clip(shape)

/** A thin outline in the scheme's outline colour. */
@Composable
fun Modifier.bordered(shape: Shape): Modifier =
    border(Dimens.borderThin, LocalColorSchemeState.current.outline, shape)

/** The outline drawn around a focused control. */
@Composable
fun Modifier.focusOutline(shape: Shape): Modifier =
    border(Dimens.borderThick, LocalColorSchemeState.current.primary, shape)

/** A shape with all four corners rounded by [radiusDp] dp (for Java callers, which cannot pass a Dp). */
fun roundedCornerDp(radiusDp: Float): RoundedCornerShape = RoundedCornerShape(radiusDp.dp)

/** A Dp as its boxed object, for the Java theme classes' Dp fields. */
fun boxedDp(valueDp: Float): Any = valueDp.dp

/** A Color as its boxed object, for Java callers passing an optional colour. */
fun boxedColor(value: Long): Any = Color(value.toULong())

/** [modifier] sized to [sizeDp] dp square (for Java callers, which cannot pass a Dp). */
fun sizedDp(modifier: Modifier, sizeDp: Float): Modifier = modifier.size(sizeDp.dp)
