package calls

import access.message.Feature
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.telecom.TelecomManager
import android.util.Log
import app.androidlink.calllog.CallBookSource
import app.androidlink.link.LinkHost
import app.db.Fingerprint
import app.platform.ShareCallbacks
import app.transport.Cancellable
import grants.AccessParts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import telemetry.Telemetry

/**
 * The call book's side of the link: answers `call.sync` (recents, then contacts) and `call.dial`
 * from the Macs that have access to calls ([PeerMessageRouter] kind 4), and sends the changed part
 * again to every Mac that synced once the call log or the contacts change.
 */
class CallsHandler(
    @JvmField val scope: CoroutineScope,
    override val callBook: CallBookSource,
    override val channel: LinkHost,
    @JvmField val context: Context,
) : CallBookLink {
    /** The Macs that asked for the call book ([CallSync]). */
    @JvmField val subscribers = LinkedHashSet<Fingerprint>()

    /** The last sync queued; each one waits for the one before. */
    @JvmField var job: Job? = null

    /** The Macs' access to calls, asked before a sync or a dial (set by AppContainer). */
    lateinit var access: AccessParts

    @JvmField val subscription: Cancellable = ShareCallbacks.subscribe(channel, CallMessageCodec2) { peer, message ->
        when (message) {
            // The peer joins subscribers only when access is granted.
            CallSync -> if (access.request(peer.fingerprint, Feature.Calls)) {
                subscribers.add(Fingerprint(peer.fingerprint))
                // Recents (kind 1), then contacts (kind 0).
                for (kind in intArrayOf(1, 0)) job = scope.launch(block = ChainedTask(job, CallsSyncTask(this, peer.fingerprint, null, kind), null, 0))
            }
            is Dial -> dial(peer.fingerprint, message)
            else -> Unit
        }
        Unit
    }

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

    /** Places [message]'s call and answers `call.dialed`; an empty number gets "failed", a Mac without access "no-permission". */
    fun dial(peerId: String, message: Dial) {
        var error: String? = "failed"
        val number = message.number.trim()
        if (number.isNotEmpty()) {
            if (!access.request(peerId, Feature.Calls)) {
                error = "no-permission"
            } else try {
                context.getSystemService(TelecomManager::class.java)!!.placeCall(Uri.fromParts("tel", number, null), Bundle())
                error = null
            } catch (e: SecurityException) {
                Log.i("AndroidCallBook", "Can't place a call: " + e.message)
            } catch (e: RuntimeException) {
                Log.w("AndroidCallBook", "Placing a call failed", e)
                Telemetry.report(e, "calls.place")
            }
        }
        ShareCallbacks.send(channel, peerId, CallMessageCodec2, DialedMessage(message.requestId, error, error == null))
    }
}
