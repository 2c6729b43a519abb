package protocol

/** The keys of the TV remote, sent to the TV as presses (and PowerOn/PowerOff as settings). */
enum class RemoteKey {
    Up,
    Down,
    Left,
    Right,
    Ok,
    Back,
    Home,
    Menu,
    PlayPause,
    Mute,
    VolumeUp,
    VolumeDown,
    PowerOn,
    PowerOff,
}
