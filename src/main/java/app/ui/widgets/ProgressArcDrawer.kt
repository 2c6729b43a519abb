/*
 * Draws a circular progress ring. A full track circle is drawn first, and over it a round-capped
 * arc whose sweep is progress times 360 degrees.
 */
package app.ui.widgets

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeDimens

class ProgressArcDrawer(
    @JvmField val progress: Float,
    val trackColor: Color,
    val progressColor: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // Insetting by half the stroke and shrinking the arc box by one full stroke keeps the
        // ring's outer edge on the bounds. For example, a 100px box with an 8px stroke gives a
        // 92px arc box at (4, 4).
        val stroke = with(drawScope) { ThemeDimens.progressStroke.dp.toPx() }
        val pad = stroke / 2
        val arcSize = Size(drawScope.size.width - stroke, drawScope.size.height - stroke)
        val topLeft = Offset(pad, pad)
        drawScope.drawArc(trackColor, 0.0f, 360.0f, false, topLeft, arcSize, style = Stroke(stroke))
        val progress = this.progress
        // With zero or negative progress, only the track is drawn. Progress 0.25 sweeps 90
        // degrees.
        if (progress > 0.0f) {
            // starts at twelve o'clock
            drawScope.drawArc(progressColor, -90.0f, 360.0f * progress, false, topLeft, arcSize, style = Stroke(stroke, cap = StrokeCap.Round))
        }
    }
}
