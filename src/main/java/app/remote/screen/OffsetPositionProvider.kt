/*
 * Places a popup centred horizontally on its anchor and offsetY below the anchor's bottom,
 * clamping both coordinates to fit the window.
 */
package app.remote.screen

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class OffsetPositionProvider(val offsetY: Int) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupSize: IntSize
    ): IntOffset {
        val anchorCenterX = anchorBounds.center.x
        // An anchor centre x of 500 and a popup width of 200 give 400; a popup wider than the
        // window makes the upper bound 0, which pins x to 0.
        val x = (anchorCenterX - popupSize.width / 2).coerceIn(
            minimumValue = 0,
            maximumValue = (windowSize.width - popupSize.width).coerceAtLeast(0)
        )
        // Below the anchor by offsetY, kept inside the window height
        val y = (anchorBounds.bottom + offsetY).coerceAtMost((windowSize.height - popupSize.height).coerceAtLeast(0))
        return IntOffset(x, y)
    }
}
