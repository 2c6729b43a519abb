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
}
