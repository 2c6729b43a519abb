package app.input

data class ScrollingState(
  val last: CallSerializer,
  val downAt: Long,
  val start: CallSerializer,
  val scrolling: Boolean,
  val startSpan: Float
) : Transform {
  override fun toString() =
      "Scrolling(last=$last, downAt=$downAt, start=$start, scrolling=$scrolling, startSpan=$startSpan)"
}
