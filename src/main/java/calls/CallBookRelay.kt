package calls

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.telecom.TelecomManager
import android.util.Log
import app.androidlink.calllog.CallBookSource
import app.androidlink.link.LinkHost
import app.platform.ShareCallbacks
import app.transport.Cancellable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import telemetry.Telemetry

/**
 * The Macs' `call.sync` and `call.dial` as [CallsHandler] answers them through PeerMessageRouter
 * kind 4, subscribed on the link directly while the router and the access parts (`grants.AccessParts`)
 * are not in the build: no access is asked here.
 */
class CallBookRelay(
    override val callBook: CallBookSource,
    override val channel: LinkHost,
    @JvmField val scope: CoroutineScope,
    @JvmField val context: Context,
) : CallBookLink {
    /** The last sync queued; each one waits for the one before. */
    @JvmField var job: Job? = null

    @JvmField val subscription: Cancellable = ShareCallbacks.subscribe(channel, CallMessageCodec2) { peer, message ->
        when (message) {
            // Recents (kind 1), then contacts (kind 0).
            CallSync -> for (kind in intArrayOf(1, 0)) {
                job = scope.launch(block = ChainedTask(job, CallsSyncTask(this, peer.fingerprint, null, kind), null, 0))
            }
            is Dial -> dial(peer.fingerprint, message)
            else -> Unit
        }
        Unit
    }

    /** Places [message]'s call and answers `call.dialed`; an empty number gets "failed". */
    fun dial(peerId: String, message: Dial) {
        var error: String? = "failed"
        val number = message.number.trim()
        if (number.isNotEmpty()) {
            try {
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
