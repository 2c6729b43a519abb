package graphics

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp

/** A pointer arrow (tip at the top left) drawn in [color]. */
@Composable
fun CursorArrow(color: Color, modifier: Modifier) {
    Canvas(modifier.size(12.dp, 18.dp)) {
        val w = size.width
        val h = size.height
        val arrow = Path().apply {
            moveTo(0f, 0f)
            lineTo(0f, h * 0.8f)
            lineTo(w * 0.3f, h * 0.6f)
            lineTo(w * 0.55f, h)
            lineTo(w * 0.75f, h * 0.9f)
            lineTo(w * 0.5f, h * 0.55f)
            lineTo(w, h * 0.55f)
            close()
        }
        drawPath(arrow, color)
    }
}
