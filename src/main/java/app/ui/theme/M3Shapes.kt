package app.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A rectangle with squircle corners: each corner is a cubic curve whose control points sit closer
 * to the corner than a circular arc's, so the curve blends into the straight edges smoothly.
 */
class SquircleShape(
    topStart: CornerSize,
    topEnd: CornerSize = topStart,
    bottomEnd: CornerSize = topStart,
    bottomStart: CornerSize = topStart,
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {

    override fun copy(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) =
        SquircleShape(topStart, topEnd, bottomEnd, bottomStart)

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection,
    ): Outline {
        val rtl = layoutDirection == LayoutDirection.Rtl
        val tl = if (rtl) topEnd else topStart
        val tr = if (rtl) topStart else topEnd
        val br = if (rtl) bottomStart else bottomEnd
        val bl = if (rtl) bottomEnd else bottomStart
        val w = size.width
        val h = size.height
        // A circular arc puts its control points 0.55 r from the corner's ends; 0.2 r pulls the
        // curve towards a superellipse.
        val f = 0.2f
        val path = Path().apply {
            moveTo(tl, 0f)
            lineTo(w - tr, 0f)
            cubicTo(w - tr * f, 0f, w, tr * f, w, tr)
            lineTo(w, h - br)
            cubicTo(w, h - br * f, w - br * f, h, w - br, h)
            lineTo(bl, h)
            cubicTo(bl * f, h, 0f, h - bl * f, 0f, h - bl)
            lineTo(0f, tl)
            cubicTo(0f, tl * f, tl * f, 0f, tl, 0f)
            close()
        }
        return Outline.Generic(path)
    }
}

/** The Material shape scale with squircle corners. */
object M3Shapes {
    val SquircleExtraSmall = SquircleShape(CornerSize(4.dp))
    val SquircleSmall = SquircleShape(CornerSize(8.dp))
    val SquircleMedium = SquircleShape(CornerSize(12.dp))
    val SquircleLarge = SquircleShape(CornerSize(16.dp))
    val SquircleExtraLarge = SquircleShape(CornerSize(28.dp))
}
