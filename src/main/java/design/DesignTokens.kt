package design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

/** Fixed sizes the screens lay out by. */
object DesignTokens {
    /** The tallest a screen's header grows. */
    val HeaderMaxHeight: Dp = 320.dp

    /** Below this height a screen counts as short. */
    val CompactHeight: Dp = 480.dp

    /** The remote cursor's size when the remote frame's width is not known. */
    val CursorSize: DpSize = DpSize(12.dp, 16.dp)
}

/** The size of the window a screen is drawn in. */
data class ScreenInfo(val width: Dp, val height: Dp) {
    /** The shorter of the two sides. */
    val shortSide: Dp get() = min(width, height)
}

val LocalAppColors get() = app.ui.theme.LocalAppColors
val LocalDimens get() = app.ui.theme.LocalDimens
