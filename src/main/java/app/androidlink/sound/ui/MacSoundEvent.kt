package app.androidlink.sound.ui

import app.androidlink.dnd.ui.DndEvent
import qa.KeySet
import app.volume.ChangeInfo

/** UI events of the Mac sound screen. */
sealed interface MacSoundEvent {
    /**
     * Sealed, so an exhaustive when over these events must cover every subtype, Dnd included.
     */
    data class Focus(val on: Boolean) : MacSoundEvent

    data class Change(val change: ChangeInfo) : MacSoundEvent

    data class KeysPicked(val keys: KeySet) : MacSoundEvent

    data class BubbleChanged(val on: Boolean) : MacSoundEvent

    /** Wraps an event of the do-not-disturb screen. */
    data class Dnd(val event: DndEvent) : MacSoundEvent
}
