package session

/**
 * The remote input screen's state: the link to [deviceName], whether touches place the pointer
 * ([isTouchscreen], the Mouse input) or move it as a trackpad at [pointerSpeed].
 */
data class InputState(
    val connectionState: ConnectionTarget,
    val deviceName: String,
    val isTouchscreen: Boolean,
    val pointerSpeed: Float,
)
