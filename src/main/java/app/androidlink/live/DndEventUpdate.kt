package app.androidlink.live

import app.androidlink.dnd.ui.DndEvent
import app.model.DndSettings
import app.model.DndSyncMode

/** The DND settings change a panel event asks for. Only the field the event names is changed. */
class DndEventUpdate(private val event: DndEvent) : (DndSettings) -> DndSettings {
    /**
     * Turning sync on always sets Both, not the last direction. Events besides these three must be
     * ChangeOther, or the cast throws.
     */
    override fun invoke(old: DndSettings): DndSettings = when (event) {
        is DndEvent.SyncChanged -> old.copy(
            sync = if (event.on) DndSyncMode.Both else DndSyncMode.Off)

        is DndEvent.DirectionPicked -> old.copy(sync = event.direction)

        is DndEvent.LetOther -> old.copy(macControlsPhone = event.let)
        else -> old.copy(phoneControlsMac = (event as DndEvent.ChangeOther).let)
    }
}
