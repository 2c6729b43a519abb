package app.input

/**
 * Swipe state that keeps only the starting point.
 */
data class SwipingState(val start: Point2) : Transform {
  override fun toString() = "Swiping(start=$start)"
}
