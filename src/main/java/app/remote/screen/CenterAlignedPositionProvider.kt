package app.remote.screen

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class CenterAlignedPositionProvider : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupSize: IntSize
    ): IntOffset {
        // Popup width 200 under an anchor centre x of 500
        // gives x = 500 − 100 = 400.
        val anchorCenterX = anchorBounds.center.x
        // The max is floored at 0, so a popup wider than the window pins x to 0 instead of making
        // coerceIn throw.
        val x = (anchorCenterX - popupSize.width / 2).coerceIn(
            minimumValue = 0,
            maximumValue = (windowSize.width - popupSize.width).coerceAtLeast(0)
        )
        // Placed above the anchor, never past the top edge
        val y = anchorBounds.top - popupSize.height
        return IntOffset(x, y.coerceAtLeast(0))
    }
}
