package app.androidlink.link

import app.db.Fingerprint
import app.db.Tagged
import app.transport.ErrorListener
import kotlin.jvm.internal.Ref
import app.androidlink.link.RtcAttempt as PeerSession

/** Passes signals with one tag from one peer on to the session held in [session], once there is one. */
class SignalListener(
    private val peerTarget: Fingerprint,
    private val signalId: String,
    private val session: Ref.ObjectRef<PeerSession?>,
) : ErrorListener {
    /**
     * Signals from other peers, or with another tag, are ignored.
     */
    override fun onError(from: String, signal: Tagged) {
        if (from == peerTarget.hex && signal.tag() == signalId) {
            val current = session.element
            // A signal that arrives before the session is set is dropped. trySend never suspends,
            // and a refused send loses the signal.
            if (current != null) current.queue.trySend(SignalAdapter(signal))
        }
    }
}
