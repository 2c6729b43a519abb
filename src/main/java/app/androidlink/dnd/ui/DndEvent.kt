package app.androidlink.dnd.ui

import app.model.DndSyncMode
import dnd.DndPermission

/** What the user does on the do-not-disturb cards and mode screens. */
sealed interface DndEvent {
    /** Sync turned on (both ways) or off. */
    data class SyncChanged(val on: Boolean) : DndEvent {
        val enabled: Boolean get() = on
    }

    /** A sync direction picked on the mode screen. */
    data class DirectionPicked(val direction: DndSyncMode) : DndEvent

    /** Whether the other device may change this phone's do-not-disturb. */
    data class LetOther(val let: Boolean) : DndEvent {
        val allowed: Boolean get() = let
    }

    /** Whether this phone may change the other device's do-not-disturb. */
    data class ChangeOther(val let: Boolean) : DndEvent

    /** The fix a note asks for (shortcuts, focus access, policy access). */
    data class FixNote(val permission: DndPermission) : DndEvent
}
