package volume

import app.androidlink.sound.ui.MacSoundEvent
import app.volume.Level2
import app.volume.Muted
import kotlin.math.roundToInt
import qa.MacSoundUiState

/** What the Mac's mute button and level slider ask of the Mac, on the [state] they were drawn from. */
sealed interface MacSoundAction {
    data class ToggleMute(val state: MacSoundUiState) : MacSoundAction
    data class SetVolume(val state: MacSoundUiState, val fraction: Float) : MacSoundAction

    /** The sound screen's change to send: the mute flipped, or the level as a percent. */
    fun toEvent(): MacSoundEvent = when (this) {
        is ToggleMute -> MacSoundEvent.Change(Muted(!state.isMuted))
        is SetVolume -> MacSoundEvent.Change(Level2((fraction * 100).roundToInt().coerceIn(0, 100)))
    }
}
