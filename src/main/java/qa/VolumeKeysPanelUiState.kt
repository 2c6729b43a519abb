/*
 * Holds the Mac name, level and mute flag that macSoundCard shows.
 */
package qa

data class VolumeKeysPanelUiState(
    val mac: String,
    val level: Int,
    val muted: Boolean,
)
