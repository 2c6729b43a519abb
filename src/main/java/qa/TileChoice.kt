package qa

/** The do-not-disturb tile's choices: an hour on both, this phone only, the Mac only, off on both. */
enum class TileChoice {
    Both,
    ThisOnly,
    OtherOnly,
    Off,
}
