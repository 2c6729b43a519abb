package app.androidlink.find

import android.content.Intent
import app.androidlink.app.AppContainer
import app.androidlink.coroutines.SettingsStore
import app.androidlink.find.adapters.RingService
import app.androidlink.ringer.RingController2
import app.androidlink.ringer.RingFunctionAdapter
import app.androidlink.ringer.RingRequest
import find.FindMessage
import find.FindMessageCodec
import find.Ring
import find.RingAction
import find.RingReport
import find.Stop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import notify.RingConfig

/**
 * Find my phone: the [ringer] (ringer.RingController2 over the phone's outputs, [Ringer]), the ring
 * notification's [ringConfig], and the link's `find.ring` / `find.stop` from a Mac, answered with
 * `find.state` on every start and stop.
 */
class FindFeature(val container: AppContainer) {
    val ringConfig = RingConfig()
    val ringer = RingController2(
        Ringer(container.application, container.actionInvoker),
        SettingsStore(container.application),
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
        RingFunctionAdapter(2, this, FindFeature::class.java, "report", "report(Lapp/androidlink/ringer/RingRequest;Lfind/RingReport;)V", 0, 0),
    )

    /** The same ringer under the names the push service and the activity callbacks use. */
    val controller: RingController2 get() = ringer
    val store: RingController2 get() = ringer

    init {
        // A ring cut off by the app's end gives the sound it took back now.
        ringer.settings.saved()?.let(ringer::applyDeviceState)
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
                    }.onFailure { ringer.handleRequest(RingRequest(message.id, peer.fingerprint, peer.name)) }
                    is Stop -> ringer.sendAction(RingAction.Mac, message.id)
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
