package screencast

import app.db.LinkPeer
import kotlinx.coroutines.CoroutineScope
import volume.VolumeMonitor

/**
 * The phone's sound and a peer's link (a9.PeerEventHandler kind 5, on [capture], the phone's
 * sound toward the Macs): a peer that links (mode 1) gets the phone's volumes and ringer at once
 * (read again, and sent to every linked Mac); one that goes (mode 0) leaves nothing to drop, as the phone's
 * sound is kept for no Mac in particular.
 */
class CapturePeerJob(private val capture: VolumeMonitor, private val peer: LinkPeer, private val unused: Any?, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 1) capture.controller.refresh()
    }
}
