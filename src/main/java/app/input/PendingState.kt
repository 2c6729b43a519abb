package app.input

data class PendingState(val start: CallSerializer, val downAt: Long, val last: CallSerializer) : Transform {
  /**
   * Log form Pending(...), without the State suffix.
   */
  override fun toString() = "Pending(start=$start, downAt=$downAt, last=$last)"
}
