package app.androidlink.sound.ui

/**
 * The do-not-disturb tile's choices, in the order they are offered: on for one hour on both the
 * phone and the Mac, on this phone only, on the Mac only, and off on both.
 */
enum class DndChoice {
    Both,
    PhoneOnly,
    MacOnly,
    Off,
}
