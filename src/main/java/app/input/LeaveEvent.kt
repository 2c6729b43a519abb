package app.input

/**
 * Input carrying the Crossing at which the pointer left.
 */
data class LeaveEvent(val crossing: Crossing) : Input {
  override fun toString() = "Leave(crossing=$crossing)"
}
