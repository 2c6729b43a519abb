package app.camera

/** Snapshot the [CameraModeCard] renders; a null camera or battery hides that row. */
data class CameraModeUi(
  val viewer: String?,
  val camera: String?,
  val battery: Int?,
  val charging: Boolean,
)
