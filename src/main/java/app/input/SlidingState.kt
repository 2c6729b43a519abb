package app.input

/**
 * Slide state with start and last points, their times, and a tap-drag flag.
 */
data class SlidingState(
  val start: Point2,
  val downAt: Long,
  val last: Point2,
  val lastAt: Long,
  val tapDrag: Boolean
) : Transform {
  override fun toString() =
      "Sliding(start=$start, downAt=$downAt, last=$last, lastAt=$lastAt, tapDrag=$tapDrag)"
}
