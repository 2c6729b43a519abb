package app.input

data class SlidingState(
  val start: CallSerializer,
  val downAt: Long,
  val last: CallSerializer,
  val lastAt: Long,
  val tapDrag: Boolean
) : Transform {
  override fun toString() =
      "Sliding(start=$start, downAt=$downAt, last=$last, lastAt=$lastAt, tapDrag=$tapDrag)"
}
