package protocol

/**
 * A key of the TV remote that the phone sends to a TV: the d-pad and its centre (Ok), the
 * navigation keys, media and volume keys, and the two power commands.
 */
enum class RemoteKey {
    Home,
    Back,
    Menu,
    Up,
    Down,
    Left,
    Right,
    Ok,
    PlayPause,
    VolumeUp,
    VolumeDown,
    Mute,
    PowerOn,
    PowerOff,
}
