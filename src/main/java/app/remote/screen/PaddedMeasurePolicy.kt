/*
 * Measures one child with its minimum width relaxed. It then reports a layout as wide as the
 * maximum constraint and as tall as the child, and leaves placement with padding to
 * PlaceableAlignLambda.
 */
package app.remote.screen

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class PaddedMeasurePolicy(private val padding: Float) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Setting minWidth to zero lets the child be narrower than the layout, so there is room
        // for the alignment done at placement.
        val item = measurable.measure(constraints.copy(minWidth = 0))
        val width = constraints.maxWidth
        val height = item.height
        val placeable = PlaceableAlignLambda(item, width, padding)
        return scope.layout(width, height, emptyMap(), placeable)
    }
}
