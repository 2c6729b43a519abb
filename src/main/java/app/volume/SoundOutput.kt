package app.volume

/**
 * Mirrors Output, except kind is a UiItem and settable has no default.
 */
data class SoundOutput(val id: String, val name: String, val kind: UiItem, val settable: Boolean)
