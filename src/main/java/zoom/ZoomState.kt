package zoom

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/** How far the remote screen is zoomed: [scale], and the visible area's top-left as fractions (0..1) of the screen. */
data class ZoomState(val scale: Float = 1f, val offsetX: Float = 0f, val offsetY: Float = 0f)

/** Scales [layer] by the zoom from its top-left and moves it so the zoomed area's corner sits at the top-left. */
fun ZoomState.applyTo(layer: GraphicsLayerScope) {
    layer.transformOrigin = TransformOrigin(0f, 0f)
    layer.scaleX = scale
    layer.scaleY = scale
    layer.translationX = -offsetX * scale * layer.size.width
    layer.translationY = -offsetY * scale * layer.size.height
}
