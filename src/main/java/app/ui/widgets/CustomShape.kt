/*
 * Supplies a Compose outline chosen by an integer. Type 0 traces a closed polygon of 180 points
 * around the centre, with a radius that swings between 0.8 and 1.0 of half the smaller side; every
 * other type gives the full-size rectangle. toString names type 1 as "RectangleShape" and uses the
 * default text for any other type.
 */
package app.ui.widgets

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class CustomShape(val shapeType: Int) : Shape {

    /**
     * Only shapeType 0 builds the wavy path; any other value is the rectangle of the full size.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return when (shapeType) {
            0 -> {
                val minDimension = Math.min(size.width, size.height) / 2f
                val path = Path()
                // wavy circle: 180 points with nine bumps around the centre
                for (i_ in 0 until 180) {
                    val angle = i_ * 6.283185307179586 / 180
                    // The factor goes through nine cosine cycles per turn and peaks at 1.0 when
                    // the angle is 0, so the first point lies minDimension from the centre.
                    val radius = (Math.cos(9 * angle) * 0.1 + 0.9) * minDimension
                    val x = (Math.sin(angle) * radius + size.width / 2f).toFloat()
                    // Subtracting the cosine term puts angle 0 at the top, and with x growing as
                    // sin(angle) the points run clockwise on screen.
                    val y = (size.height / 2f - Math.cos(angle) * radius).toFloat()
                    if (i_ == 0) path.moveTo(x, y) else path.lineTo(x, y)
                }
                // Closing joins point 179 back to point 0.
                path.close()
                Outline.Generic(path)
            }
            else -> Outline.Rectangle(size.toRect())
        }
    }

    override fun toString(): String {
        return if (shapeType == 1) "RectangleShape" else super.toString()
    }
}
