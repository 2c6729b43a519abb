package app.remote.screen

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class PlaceableAlignLambda(
    val placeable: Placeable,
    val width: Int,
    val alignment: Float,
) : (Placeable.PlacementScope) -> Unit {

    /**
     * Places the child horizontally inside width, at y = 0.
     */
    override fun invoke(layout: Placeable.PlacementScope) {
        val placeable = this.placeable
        val placeableWidth = placeable.width
        val free = (this.width - placeableWidth).toFloat()
        // alignment is clamped to 0..1 before scaling the free space. With width 100, placeable
        // width 40 and alignment 0.5, free = 60 and 30.0 is rounded to 30. A wider child makes free
        // negative.
        val x = (this.alignment.coerceIn(0.0f, 1.0f) * free).roundToInt()
        with(layout) { placeable.place(x, 0) }
    }
}
