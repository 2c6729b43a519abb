/*
 * Places a popup to the left of its anchor and top-aligned with it. When the left side lacks room,
 * the popup's right edge lines up with the anchor's right edge instead, and the popup is kept
 * inside the window vertically.
 */
package app.ui.widgets

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class AnchoredPositionProvider(
    val gap: Int,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // For example, anchor left 300, gap 8 and popup width 200 give x 92. Anchor left 100 gives
        // -108, so the fallback is used.
        val left = anchorBounds.left - gap - popupContentSize.width
        val x = when {
            left >= 0 -> left
            else -> {
                val right = anchorBounds.right - popupContentSize.width
                if (right < 0) 0 else right
            }
        }
        val maxY = windowSize.height - popupContentSize.height
        val clamped = when {
            anchorBounds.top > maxY -> maxY
            else -> anchorBounds.top
        }
        val y = if (clamped < 0) 0 else clamped
        return IntOffset(x, y)
    }
}
