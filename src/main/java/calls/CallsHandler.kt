package calls

import app.androidlink.calllog.CallBookSource
import app.androidlink.coroutines.PeerMessageRouter
import app.androidlink.link.LinkHost
import app.db.Fingerprint
import app.platform.ShareCallbacks
import app.transport.Cancellable
import grants.AccessParts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The call book's side of the link: answers `call.sync` (recents, then contacts) and `call.dial`
 * from the Macs that have access to calls ([PeerMessageRouter] kind 4), and sends the changed part
 * again to every Mac that synced once the call log or the contacts change.
 */
class CallsHandler(
    @JvmField val scope: CoroutineScope,
    @JvmField val access: AccessParts,
    override val callBook: CallBookSource,
    override val channel: LinkHost,
) : CallBookLink {
    /** The Macs that asked for the call book ([CallSync]). */
    @JvmField val subscribers = LinkedHashSet<Fingerprint>()

    /** The last sync queued; each one waits for the one before. */
    @JvmField var job: Job? = null

    @JvmField val subscription: Cancellable = ShareCallbacks.subscribe(channel, CallMessageCodec2, PeerMessageRouter(4, this))

    init {
        // true: the call log changed (recents, kind 1); false: the contacts (kind 0).
        callBook.registerObservers { calls, _ ->
            for (peer in subscribers.toList()) {
                val sync = CallsSyncTask(this, peer.hex, null, if (calls) 1 else 0)
                val previous = job
                job = scope.launch(block = ChainedTask(previous, sync, null, 0))
            }
        }
    }
}
