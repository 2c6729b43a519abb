/*
 * Paints the whole draw area with a radial gradient that starts at color in the center and fades
 * to fully transparent at the radius. Center and radius are given as fractions of the area's size.
 */
package app.ui.widgets

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class GradientDrawer(
    val color: Color,
    val widthFraction: Float,
    val heightFraction: Float,
    val radiusFraction: Float,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawBehind: DrawScope) {
        val palette = arrayOf<Pair<Float, Color>>(
            0f to color,
            1f to color.copy(alpha = 0f),
        )
        val centerX = drawBehind.size.width * widthFraction
        val centerY = drawBehind.size.height * heightFraction
        val center = Offset(centerX, centerY)
        // Radius scales with width only. For example, a 400 by 200 area with fractions 0.5, 0.25
        // and 0.75 puts the center at (200, 50) with radius 300.
        val radius = drawBehind.size.width * radiusFraction
        drawBehind.drawRect(Brush.radialGradient(*palette, center = center, radius = radius))
    }
}
