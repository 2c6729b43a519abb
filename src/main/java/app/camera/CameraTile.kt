package app.camera

/** One camera: its label and what it is doing right now. */
data class CameraTile(val id: String, val name: String, val mac: Boolean, val phase: CameraPhase)
