package app.camera

/** One camera: its label and what it is doing right now. */
data class CameraTile(val id: String, val name: String, val macOnly: Boolean, val phase: CameraPhase)
