package app.androidlink.link

import app.db.Bye
import app.db.Call
import app.db.Fingerprint
import app.db.Offer
import app.db.RouteScope
import app.db.Tagged
import app.transport.ErrorListener

internal class SignalHandler(
    private val manager: LinkManager,
    private val container: app.androidlink.app.AppContainer,
    private val onConnected: ConnectionCallback
) : ErrorListener {
    override fun onError(from: String, signal: Tagged) {
        val signaling = manager.signaling
        val logger = manager.logger
        val links = manager.links
        
        if (signal is Offer) {
            // An offer for a session that already has an attempt gets no answer.
            val existing = links.get()[signal.session]
            if (existing != null) return
            // Each outcome either starts an attempt or answers with a Bye for the same session.
            when (manager.decider(Fingerprint(from), signal)) {
                RouteScope.AnyRoute -> {
                    manager.startLink(from, signal, onConnected, false)
                }
                RouteScope.SameNetwork -> {
                    manager.startLink(from, signal, onConnected, true)
                }
                RouteScope.ByHand -> {
                    logger("Link: $from tried to connect by itself while Auto connect is off: told to wait for Connect")
                    signaling.sendToPeer(from, Bye(signal.session, "connect by hand"))
                }
                RouteScope.Crossed -> {
                    logger("Link: $from offered while this side's own offer to it goes on: told so")
                    signaling.sendToPeer(from, Bye(signal.session, "crossed"))
                }
            }
        } else if (signal is Call) {
            // A Mac's call (DispatchTask kind 7): by its user, the phone dials it; else a dial
            // already running starts over. A reconnect follows on both paths.
            app.api.DispatchTask(container, from, signal, 7).run()
        } else {
            // Only the attempt whose remote sent this signal receives it.
            val target = links.get()[signal.tag()]
            // Dropped if no attempt has this tag or it belongs to another peer.
            if (target != null && target.peerName == from) {
                // A failed send is ignored.
                target.queue.trySend(SignalAdapter(signal))
            }
        }
    }
}
