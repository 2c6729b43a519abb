package screencast

import app.db.Fingerprint
import app.db.LinkPeer
import kotlinx.coroutines.CoroutineScope

/**
 * The phone's sound and a peer's link (a9.PeerEventHandler kind 5, on the sound-sync [capture]): a peer that
 * links (mode 1) gets the phone's volumes and ringer (ScreenCapture.publishState); for one that goes (mode 0)
 * the state last published to it is forgotten, so it gets them again when it links again.
 */
class CapturePeerJob(private val capture: ScreenCapture, private val peer: LinkPeer, private val unused: Any?, private val mode: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 1) ScreenCapture.publishState(capture, peer.fingerprint)
        else synchronized(capture) { (capture.notificationManager as LinkedHashMap<*, *>).remove(Fingerprint(peer.fingerprint)) }
    }
}
