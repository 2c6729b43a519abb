package le

import access.AccessRequest
import app.db.Fingerprint

/**
 * The linked Macs as the access store keeps them (a9.PeerEventHandler kind 2): [values] the Macs
 * linked now, [requests] their asks waiting for the user, [states] what was granted for the
 * length of a link ("<mac>|<feature>" keys: the "Allow once" answers not used yet). A Mac that
 * links is told its state ([onLinked]); one that goes loses its asks ([onRequestGone]) and grants.
 * [states] is a map here; kind 3 reads it as a flow of each Mac's state.
 */
class PeerRegistry(
    val states: Any,
    private val onLinked: (String) -> Unit,
    private val onRequestGone: (AccessRequest) -> Unit,
) {
    val requests = LinkedHashMap<Any?, AccessRequest>()
    val values = LinkedHashMap<Fingerprint, Boolean>()

    /** [mac] linked ([linked] true; it hears its state) or went. */
    fun markConnected(mac: String, linked: Boolean) {
        if (linked) {
            values[Fingerprint(mac)] = true
            onLinked(mac)
        } else {
            values.remove(Fingerprint(mac))
        }
    }

    /** Kind 3's name for the same record: the Mac is back ([relinked] true) or gone. */
    fun markDisconnected(mac: String, relinked: Boolean) = markConnected(mac, relinked)

    /** The ask is no longer waiting: its prompt closes. */
    fun removeRequest(request: AccessRequest) {
        requests.values.remove(request)
        onRequestGone(request)
    }
}
