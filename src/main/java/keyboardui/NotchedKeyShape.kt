/*
 * Outlines the two-row return key as one closed path, drawn clockwise from the top-left corner,
 * with each corner a quadratic curve through its corner point. Sizes turn into pixels through the
 * given density and are clamped to the size they are drawn in.
 */
package keyboardui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * The two-row return key: full width for its first [keyHeight], then narrower by [notchWidth] on
 * the left below it, every corner rounded by [cornerRadius] (the inner one too).
 */
class NotchedKeyShape(private val notchWidth: Dp, private val keyHeight: Dp, private val cornerRadius: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val w = size.width
        val h = size.height
        val notch = with(density) { notchWidth.toPx() }.coerceIn(0f, w)
        val upper = with(density) { keyHeight.toPx() }.coerceIn(0f, h)
        // The radius is capped at half the narrowest span. With w 100, notch 30, upper 40, h 100
        // and 30 px asked, min(70, 40, 60) / 2 gives 20 px.
        val r = with(density) { cornerRadius.toPx() }.coerceAtMost(minOf(w - notch, upper, h - upper) / 2f).coerceAtLeast(0f)
        // The concave corner also cannot reach past the notch's width, so notch - inner stays at
        // or above zero.
        val inner = r.coerceAtMost(notch)
        val path = Path().apply {
            moveTo(r, 0f)
            lineTo(w - r, 0f)
            quadraticTo(w, 0f, w, r)
            lineTo(w, h - r)
            quadraticTo(w, h, w - r, h)
            lineTo(notch + r, h)
            quadraticTo(notch, h, notch, h - r)
            // This climbs the notch's edge, then curves left into the ledge at the concave corner.
            lineTo(notch, upper + inner)
            quadraticTo(notch, upper, notch - inner, upper)
            lineTo(r, upper)
            quadraticTo(0f, upper, 0f, upper - r)
            lineTo(0f, r)
            quadraticTo(0f, 0f, r, 0f)
            close()
        }
        return Outline.Generic(path)
    }
}
