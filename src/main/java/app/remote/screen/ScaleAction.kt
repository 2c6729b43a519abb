/*
 * Has two modes. Mode 0 shifts a graphics layer down by fraction of its height, and any other mode
 * appends fraction to a ViewState's levels.
 */
package app.remote.screen

import app.call.ViewState

internal class ScaleAction(private val fraction: Float, private val mode: Int) : (Any) -> Any {
    override fun invoke(target: Any): Any {
        when (mode) {
            0 -> {
                (target as androidx.compose.ui.graphics.GraphicsLayerScope).translationY = target.size.height * fraction
                return Unit
            }
            else -> {
                target as ViewState
                // takeLast(32) keeps only the newest 32 levels and drops the oldest once the list
                // grows past that.
                return target.copy(levels = (target.levels + fraction).takeLast(32))
            }
        }
    }
}
