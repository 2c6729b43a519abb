package app.audio.model

/**
 * Where a [MediaOutput] stands, with its wire name ([Output.state]): [Active] plays the media now,
 * [Connected] could take it at once, [Paired] is a bonded device that is not connected.
 */
enum class DeviceState(val wire: String) {
    Active("active"),
    Connected("connected"),
    Paired("paired"),
}
