/*
 * Draws the cursor as one closed seven-point arrow, scaled to the canvas's width and height
 * separately, filling it and then stroking the same path so the outline sits over the fill's edge.
 */
package cursor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.DpSize

/** The Mac's arrow cursor at [size], tip at the top-left: filled with [fill], edged with [outline]. */
@Composable
fun RemoteCursor(fill: Color, modifier: Modifier, outline: Color, size: DpSize) {
    Canvas(modifier.size(size)) {
        val w = this.size.width
        val h = this.size.height
        val arrow = Path().apply {
            moveTo(0f, 0f)
            lineTo(0f, h * 0.85f)
            lineTo(w * 0.3f, h * 0.62f)
            lineTo(w * 0.55f, h)
            lineTo(w * 0.72f, h * 0.93f)
            lineTo(w * 0.47f, h * 0.57f)
            lineTo(w, h * 0.57f)
            close()
        }
        drawPath(arrow, fill)
        // Stroke width is a twelfth of the width: a 12 px wide cursor gets a 1 px edge.
        drawPath(arrow, outline, style = Stroke(width = w / 12f))
    }
}
