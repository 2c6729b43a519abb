package app.ui.widgets

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class FractionIndicatorDraw(
    val fraction: Float,
    val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        val indicatorWidth = with(drawBehind) { 4f.dp.toPx() }
        // Width 200 at fraction 0.5 centres the bar at 100.
        val center = drawBehind.size.width * fraction
        val halfWidth = indicatorWidth / 2
        // keep the bar inside the drawing width
        val start = (center - halfWidth).coerceIn(0.0f, drawBehind.size.width - indicatorWidth)
        // With width 200, fraction 1 and a bar 4 wide, x is 196.
        val topLeft = Offset(start, 0.0f)
        val size = Size(indicatorWidth, drawBehind.size.height)
        // Equal x and y radii of half the width round both ends fully.
        drawBehind.drawRoundRect(color, topLeft, size, CornerRadius(halfWidth, halfWidth))
    }
}
