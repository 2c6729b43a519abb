package pairing

import app.db.DeviceRole
import app.db.LinkPeer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tracking.EventTracker

/**
 * One pairing, named [name]: it waits until a trusted computer links ([linked]), then hands it to
 * [onName] and ends with [onDone]; [cancel] ends it with [onCancel]. [choice] is the stored
 * notifications setting the new computer starts with (null to ask later).
 */
class PairingSession(
    val name: String,
    val profile: DeviceRole,
    val tracker: EventTracker,
    val onDone: () -> Unit,
    val onName: (LinkPeer) -> Unit,
    val choice: Boolean?,
    val onCancel: () -> Unit,
) {
    private val state = MutableStateFlow(0f)

    /** 0 while looking for the computer, 1 once it is linked. */
    val progress: StateFlow<Float> = state

    var ended = false
        private set

    init {
        tracker.track("pairing.start")
    }

    fun linked(device: LinkPeer) {
        if (ended) return
        ended = true
        state.value = 1f
        tracker.track("pairing.linked")
        onName(device)
        onDone()
    }

    fun cancel() {
        if (ended) return
        ended = true
        tracker.track("pairing.cancel")
        onCancel()
    }
}
