package app.androidlink.capture

/**
 * The peer asks to stop the camera stream ("camera.stop"); it carries no fields.
 */
data object CameraStop : CameraMessage
