package app.input

/**
 * State of a touch gesture on the remote screen (Pending, Dragging, Scrolling, Sliding, Swiping,
 * Pinching, Idle, Done). Java's Pinching implements it too, so it is a plain interface.
 */
interface Transform

/** No finger is down, or the gesture has ended. */
object IdleState : Transform {
    override fun toString(): String = "Idle"
}

/** The gesture has produced its result; further moves of it are ignored until the fingers lift. */
object DoneState : Transform {
    override fun toString(): String = "Done"
}
