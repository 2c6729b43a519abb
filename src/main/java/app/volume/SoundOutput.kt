package app.volume

import kotlinx.serialization.Serializable

/**
 * Mirrors Output, except kind is a UiItem and settable has no default.
 */
@Serializable(with = OutputSerializer::class)
data class SoundOutput(val id: String, val name: String, val kind: UiItem, val settable: Boolean) {
    /** The Mac can change this output's level. */
    val canSetVolume: Boolean get() = settable
}
