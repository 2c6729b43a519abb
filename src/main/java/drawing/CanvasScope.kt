package drawing

import units.Direction
import units.ScreenDensity

/** Compose's graphics canvas. */
typealias DrawCanvas = androidx.compose.ui.graphics.Canvas

/** A drawing scope's target: the canvas, its density, layout direction and packed size. */
class CanvasScope {
    val drawParams = DrawParams()

    class DrawParams {
        lateinit var canvas: DrawCanvas
        var density: ScreenDensity = androidx.compose.ui.unit.Density(1f)
        var layoutDirection: Direction = Direction.Ltr
        var size: Long = 0L
    }
}
