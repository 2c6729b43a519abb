package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Fixed layout sizes. Each Second or Third field copies an earlier one, so it always equals it:
 * dp48Third = dp48Second = dp48 = 48.
 */
object LayoutSizes {
    val dp170: Dp = 170.dp
    val dp56: Dp = 56.dp
    val dp18: Dp = 18.dp
    val dp17: Dp = 17.dp
    val dp48: Dp = 48.dp
    val dp24: Dp = 24.dp
    val dp76: Dp = 76.dp
    val dp60: Dp = 60.dp
    val dp250: Dp = 250.dp
    val dp2: Dp = 2.dp
    val dp72: Dp = 72.dp
    val dp14: Dp = 14.dp
    // An alias must come after the field it reads, since it is initialized in order.
    val dp2Second: Dp = dp2
    val dp8: Dp = 8.dp
    val dp92: Dp = 92.dp
    val dp8Second: Dp = dp8
    val dp360: Dp = 360.dp
    val dp440: Dp = 440.dp
    val dp1Point5: Dp = 1.5.dp
    val dp1: Dp = 1.dp
    val dp48Second: Dp = dp48
    val dp6: Dp = 6.dp
    // Built from dp8Second, so the pair is 8 by 40; changing dp8 changes this pair too.
    val size8x40: DpSize = DpSize(dp8Second, 40.dp)
    val dp240: Dp = 240.dp
    val dp640: Dp = 640.dp
    val dp480: Dp = 480.dp
    val dp250Second: Dp = dp250
    val dp96: Dp = 96.dp
    val dp36: Dp = 36.dp
    val dp520: Dp = 520.dp
    val dp1Point5Second: Dp = dp1Point5
    val dp560: Dp = 560.dp
    val dp560Second: Dp = dp560
    val dp200: Dp = 200.dp
    val dp104: Dp = 104.dp
    val dp26: Dp = 26.dp
    val size14x19: DpSize = DpSize(dp14, 19.dp)
    val size21x10: DpSize = DpSize(21.dp, 10.dp)
    val size7x10: DpSize = DpSize(7.dp, 10.dp)
    val dp380: Dp = 380.dp
    val dp72Second: Dp = dp72
    val dp5: Dp = 5.dp
    val size76x64: DpSize = DpSize(dp76, 64.dp)
    val dp14Second: Dp = dp14
    val size2x28: DpSize = DpSize(dp2Second, 28.dp)
    val dp440Second: Dp = dp440
    val dp32: Dp = 32.dp
    val dp440Third: Dp = dp440Second
    val dp280: Dp = 280.dp
    val dp720: Dp = 720.dp
    val dp26Second: Dp = dp26
    val dp40: Dp = 40.dp
    val dp28: Dp = 28.dp
    val dp64: Dp = 64.dp
    val dp24Second: Dp = dp24
    val size36x4: DpSize = DpSize(dp36, 4.dp)
    // Both arguments are fields already set above, so this is 1 by 32.
    val size1x32: DpSize = DpSize(dp1, dp32)
    val dp48Third: Dp = dp48Second
    // A separate literal, not an alias, so it does not follow dp40 if that value changes.
    val dp40Second: Dp = 40.dp
    val dp16: Dp = 16.dp
    val dp4: Dp = 4.dp
    // dp28 is assigned above, so this pair is 72 by 28.
    val size72x28: DpSize = DpSize(dp72Second, dp28)
    val dp12: Dp = 12.dp
    val dp6Second: Dp = dp6

    // Named sizes of the screens.
    val spacingSmall: Dp = dp4
    val spacing: Dp = dp8
    val paddingTiny: Dp = dp4
    val paddingSmall: Dp = dp8
    val paddingMedium: Dp = dp12
    val horizontalPadding: Dp = dp24
    val borderWidth: Dp = dp1
    val dashedBorderWidth: Dp = dp1Point5
    val ringStroke: Dp = dp6
    val cornerRadius: Dp = dp12
    val indicatorSize: Dp = dp8
    val iconSizeTiny: Dp = dp14
    val iconSizeSmall: Dp = dp18
    val iconSize: Dp = dp24
    val MediumLarge: Dp = dp24
    val enterOffset: Dp = dp24
    val stopIconSize: Dp = dp28
    val FullScreenPadding: Dp = dp40
    val DefaultPadding: Dp = dp16
    val glowRadius: Dp = dp40
    val stopButtonPadding: Dp = dp16
    val stopButtonHeight: Dp = dp56
    val rowHeight: Dp = dp56
    val barHeight: Dp = dp4
    val lensSize: Dp = dp96
    val dropdownWidth: Dp = dp200
    val barWidth: Dp = dp240
    val dropdownWidthWide: Dp = dp280
    val panelWidth: Dp = dp360
    val TextMaxWidth: Dp = dp440
    val readableWidth: Dp = dp520
    val dialogMaxWidth: Dp = dp560
    val WatchNowIndicatorSize: DpSize = size76x64

    /** Gap between controls, in dp, for Java callers. */
    @JvmField
    val defaultSpacing: Float = 8f
}
