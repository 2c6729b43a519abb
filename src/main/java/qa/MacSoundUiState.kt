package qa

import app.volume.MacSound
import dnd.DndUiState

data class MacSoundUiState(
    val id: String,
    val name: String,
    val sound: MacSound?,
    val connected: Boolean,
    val canChange: Boolean,
    val dnd: DndUiState,
    val focusOn: Boolean,
    val volumeKeys: KeySet,
    val bubble: Boolean,
) {
    /**
     * This is true only when connected and canChange both hold.
     */
    val isControllable: Boolean
        get() = connected && canChange

    /** The sound cards take input (as [isControllable]). */
    val enabled: Boolean get() = isControllable

    /** The Mac has told its sound. */
    val available: Boolean get() = sound != null

    /** The Mac's sound is muted. */
    val isMuted: Boolean get() = sound?.muted == true

    /** The Mac's level, 0..100 (0 before it has told). */
    val volume: Int get() = sound?.level ?: 0

    /** The output the Mac plays through, null when unknown. */
    fun output(): app.volume.SoundOutput? = sound?.findOutput()
}
