package app.input

/**
 * A Mac system key (the F-row keys and the lock key, in the order of the keyboard's icons and
 * titles); [code] is its name on the input wire (`X` lines).
 */
enum class KeyCode2(val code: String) {
    BrightnessDown("brightnessDown"),
    BrightnessUp("brightnessUp"),
    MissionControl("missionControl"),
    Spotlight("spotlight"),
    Dictation("dictation"),
    Focus("focus"),
    Rewind("rewind"),
    PlayPause("playPause"),
    FastForward("fastForward"),
    Mute("mute"),
    VolumeDown("volumeDown"),
    VolumeUp("volumeUp"),
    Lock("lock"),
}
