/*
 * Builds a Shape outline as the union of two rounded rectangles with one shared corner radius. The
 * first is a full-width band running from the top down to endInset. The second runs from
 * startInset to the right edge and spans the full height. Path.op merges them into one path, which
 * is returned as a generic outline.
 */
package app.remote.screen

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

internal class LinePairLayout(
    private val startInset: Dp,
    private val endInset: Dp,
    private val lineWidth: Dp,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val w = with(density) { lineWidth.toPx() }
        // lineWidth in pixels becomes the x and y corner radius for every corner of both
        // rectangles.
        val strokeW = CornerRadius(w, w)
        val leftPath = Path()
        leftPath.addRoundRect(
            RoundRect(
                0.0f, 0.0f,
                size.width,
                with(density) { endInset.toPx() }, strokeW,
            ),
        )
        val rightPath = Path()
        rightPath.addRoundRect(
            RoundRect(
                with(density) { startInset.toPx() }, 0.0f,
                size.width,
                size.height, strokeW,
            ),
        )
        val merged = Path()
        // The union counts the overlap near the top-right only once, so the result is a single
        // seamless path.
        merged.op(leftPath, rightPath, PathOperation.Union)
        return Outline.Generic(merged)
    }
}
