/*
 * A draw callback that casts its argument to a DrawScope. It paints a full-circle track, then a
 * rounded progress arc that starts at the top and sweeps clockwise in proportion to value over
 * count.
 */
package app.remote.screen

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.theme.LayoutSizes

internal class ProgressRingDrawer(
    private val count: Int,
    private val value: Int,
    private val trackColor: Color,
    private val progressColor: Color,
) : (Any) -> Any {
    override fun invoke(target: Any): Any {
        val scope = target as DrawScope
        val strokePx = with(scope) { LayoutSizes.ringStroke.toPx() }
        val half = strokePx / 2
        val size = scope.size
        // Inset the ring by the stroke width so the stroke stays inside the bounds.
        val arcSize = Size(size.width - strokePx, size.height - strokePx)
        // Offsetting by half the stroke centres the stroke on the inset arc, so its outer edge
        // touches the bounds.
        val arcOrigin = Offset(half, half)
        val style1 = Stroke(width = strokePx)
        scope.drawArc(trackColor, 0.0f, 360.0f, false, arcOrigin, arcSize, style = style1)
        val progress = count > 0
        // A count of zero or less gives no sweep instead of dividing by zero. For example, value 3
        // of count 4 sweeps 270 degrees.
        val sweep = 360.0f * (if (progress) value.toFloat() / count else 0.0f)
        val progOrigin = Offset(half, half)
        val style2 = Stroke(width = strokePx, cap = StrokeCap.Round)
        scope.drawArc(progressColor, -90.0f, sweep, false, progOrigin, arcSize, style = style2)
        // Unit is returned only to satisfy the generic (Any) -> Any signature.
        return Unit
    }
}
