package app.logging

/** A line for the log (CameraController's `logger`). */
typealias Logger2 = (String) -> Unit
