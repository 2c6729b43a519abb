package app.androidlink.find

import android.content.Intent
import app.androidlink.app.AppContainer
import app.androidlink.find.adapters.RingService
import app.androidlink.ringer.RingRequest
import find.FindMessage
import find.FindMessageCodec
import find.Ring
import find.RingAction
import find.RingReport
import find.Stop
import notify.RingConfig

/**
 * Find my phone: the [ringer], the ring notification's [ringConfig], and the link's `find.ring` /
 * `find.stop` from a Mac, answered with `find.state` on every start and stop.
 */
class FindFeature(val container: AppContainer) {
    val ringConfig = RingConfig()
    val ringer = Ringer(container.application, ::report)

    /** The same ringer under the names the push service and the activity callbacks use. */
    val controller: Ringer get() = ringer
    val store: Ringer get() = ringer

    init {
        if (container.linkReady) {
            container.linkHost.subscribe<FindMessage>(FindMessageCodec) { peer, message ->
                when (message) {
                    // The ring goes through the service, as the push ring does, so it starts in
                    // the foreground.
                    is Ring -> runCatching {
                        container.application.startForegroundService(
                            Intent(container.application, RingService::class.java)
                                .putExtra("id", message.id)
                                .putExtra("from", peer.fingerprint)
                                .putExtra("name", peer.name),
                        )
                    }.onFailure { ringer.ring(RingRequest(message.id, peer.fingerprint, peer.name)) }
                    is Stop -> ringer.stop(RingAction.Mac, message.id)
                    else -> Unit
                }
            }
        }
    }

    /** Tells the Mac that asked for [request] how the ring stands. */
    fun report(request: RingRequest, report: RingReport) {
        val to = request.from ?: return
        if (container.linkReady) {
            container.linkHost.sendMessage(to, FindMessageCodec, FindMessageCodec.fromReport(report))
        }
    }
}
