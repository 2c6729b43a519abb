package app.input

/**
 * Gesture holding the point where a long press occurred.
 */
data class LongPressEvent(val at: Point2) : Gesture {
  override fun toString() = "LongPress(at=$at)"
}
