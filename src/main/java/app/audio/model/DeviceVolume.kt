package app.audio.model

/** The phone's media volume, sent to the Mac as the state's volume and maxVolume. */
data class DeviceVolume(
    val level: Int,
    val max: Int,
)
