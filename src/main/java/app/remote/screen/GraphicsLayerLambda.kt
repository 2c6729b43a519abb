/*
 * Applies progress's current value to a graphics layer each time the layer block runs. Kind picks
 * the effect, and the default kind 3 slides the layer in from above while fading it in.
 */
package app.remote.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.theme.LayoutSizes

class GraphicsLayerLambda(val progress: Animatable<Float, *>, val kind: Int = 3) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                p1.alpha = progress.value.coerceIn(0f, 1f)
                val offset = progress.value - 1f
                // At progress 0 the layer sits half its height above its slot, and at progress 1
                // it rests in place.
                p1.translationY = p1.size.height * offset / 2
            }
            1 -> p1.alpha = 1f - progress.value
            2 -> {
                val p = progress.value
                val scaleX = s0.v1_2.d(p1, p)
                val scaleY = s0.v1_2.e(p1, p)
                // The first value is divided by the second, and a zero divisor falls back to 1.
                p1.scaleY = if (scaleY == 0f) 1f else scaleX / scaleY
                p1.transformOrigin = s0.v1_2.c
            }

            else -> {
                val p = progress.value
                val offsetPx = with(p1) { LayoutSizes.enterOffset.toPx() }
                // At p = 0 the layer is lifted by its height plus enterOffset, which is fully
                // above its slot. At p = 1 the translation reaches 0.
                p1.translationY = (offsetPx + p1.size.height) * -(1f - p)
                p1.alpha = p.coerceIn(0f, 1f)
            }
        }
    }
}
