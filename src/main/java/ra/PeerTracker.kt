package ra

import app.db.Fingerprint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Follows the devices the link probes (a9.PeerEventHandler kind 6): [entries] the probe running
 * for each device not linked yet, [flow] what is known of each ("linked" once it linked). A device
 * that links or goes is no longer probed.
 */
class PeerTracker {
    val entries = LinkedHashMap<Fingerprint, Job>()
    val flow = MutableStateFlow<Map<Fingerprint, String>>(emptyMap())

    /** [mac] linked: its probing ends and it is known as linked. */
    fun stopTracking(mac: String) {
        entries.remove(Fingerprint(mac))?.cancel()
        flow.update { it + (Fingerprint(mac) to "linked") }
    }
}
