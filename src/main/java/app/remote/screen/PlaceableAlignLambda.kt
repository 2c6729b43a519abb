package app.remote.screen

import util.Helpers

class PlaceableAlignLambda(
    val placeable: f2.z0_2,
    val width: Int,
    val alignment: Float,
) : (f2.y0_2) -> Unit {

    /**
     * Places the child horizontally inside width, at y = 0.
     */
    override fun invoke(layout: f2.y0_2) {
        val placeable = this.placeable
        val placeableWidth = placeable.m
        val free = (this.width - placeableWidth).toFloat()
        // alignment is clamped to 0..1 before scaling the free space. With width 100, placeable
        // width 40 and alignment 0.5, free = 60 and 30.0 is passed to Q. A wider child makes free
        // negative.
        val x = ig.a_2.Q(Helpers.clamp(this.alignment, 0.0f, 1.0f) * free)
        f2.y0_2.g(layout, placeable, x, 0)
    }
}
