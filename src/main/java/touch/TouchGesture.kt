package touch

/** A pointer gesture recognised on the phone's touch surface, for the Mac pointer. */
sealed interface TouchGesture {
    /** One finger tapped: a click. */
    data object Click : TouchGesture

    /** Two fingers tapped: a secondary click. */
    data object SecondaryClick : TouchGesture

    /** Two fingers moved: scroll by [dx], [dy] pixels. */
    data class Scroll(val dx: Float, val dy: Float) : TouchGesture

    /** A press held for dragging. */
    data object Press : TouchGesture

    /** The held press is let go. */
    data object Release : TouchGesture

    /** The pointer goes to ([x], [y]), fractions of the Mac's picture (a tap on a zoomed picture). */
    data class Place(val x: Float, val y: Float) : TouchGesture
}
