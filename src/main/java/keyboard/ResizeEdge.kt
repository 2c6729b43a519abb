package keyboard

/**
 * An edge or corner of the floating keyboard that a handle drags; its flags say which sides move.
 * The order is the handles' placement order (sides, then corners).
 */
enum class ResizeEdge(val left: Boolean, val right: Boolean, val top: Boolean, val bottom: Boolean) {
    Left(true, false, false, false),
    Right(false, true, false, false),
    Top(false, false, true, false),
    Bottom(false, false, false, true),
    TopLeft(true, false, true, false),
    TopRight(false, true, true, false),
    BottomLeft(true, false, false, true),
    BottomRight(false, true, false, true),
}
