package app.androidlink.capture

/**
 * A camera control message ("camera.*"): the peer's start request ([StartConfig]) and stop
 * ([CameraStop]), and the phone's replies ([CameraStarted], [CameraStopped]). CameraMessageCodec
 * has one branch per subtype.
 */
sealed interface CameraMessage
