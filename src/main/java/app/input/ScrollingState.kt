package app.input

/**
 * Scroll state keeping the start, last point, down time and starting span.
 */
data class ScrollingState(
  val last: Point2,
  val downAt: Long,
  val start: Point2,
  val scrolling: Boolean,
  val startSpan: Float
) : Transform {
  override fun toString() =
      "Scrolling(last=$last, downAt=$downAt, start=$start, scrolling=$scrolling, startSpan=$startSpan)"
}
