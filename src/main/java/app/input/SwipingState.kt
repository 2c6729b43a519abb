package app.input

data class SwipingState(val start: CallSerializer) : Transform {
  /**
   * Log form Swiping(start=...), without the State suffix.
   */
  override fun toString() = "Swiping(start=$start)"
}
