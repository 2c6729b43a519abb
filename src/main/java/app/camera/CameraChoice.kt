package app.camera

/** One selectable camera: its platform id and display name. */
data class CameraChoice(val id: String, val name: String)
