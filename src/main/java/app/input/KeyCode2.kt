package app.input

/**
 * A Mac system key (the special meaning of the F-row keys); [code] is its name on the input
 * wire (`X` lines).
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
}
