package pointer

/**
 * The phone-side cursor of a [PointerSession]: its position ([x], [y]) in pixels on a screen of
 * [width] by [height] pixels. The span is the last pixel index, so x runs over 0..spanX().
 */
class PointerCursor(var width: Int, var height: Int) {
    var x: Float = 0f
    var y: Float = 0f

    fun spanX(): Float = (width - 1).toFloat()

    fun spanY(): Float = (height - 1).toFloat()
}
