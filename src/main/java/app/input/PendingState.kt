package app.input

/**
 * State after touch-down, before the gesture type is decided.
 */
data class PendingState(val start: Point2, val downAt: Long, val last: Point2) : Transform {
  override fun toString() = "Pending(start=$start, downAt=$downAt, last=$last)"
}
