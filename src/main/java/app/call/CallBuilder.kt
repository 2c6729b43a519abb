package app.call

import kotlinx.coroutines.Job
import app.db.LinkPeer
import peer.PeerSession
import remotecamera.domain.CaptureFormat

/**
 * Every toggle starts off and quality starts at Internet; waitUntil, mediaState and job stay null
 * until assigned.
 */
class CallBuilder(val peer: LinkPeer, val startedAt: Long, val incoming: Boolean) {
    var label: String? = null
    var micOn = false
    var cameraOn = false
    var sharing = false
    var quality = CaptureFormat.Internet
    var audioOn = false
    var waitUntil: Long? = null
    var mediaState: PeerSession? = null
    var job: Job? = null
    var talking = false
    var allowed = false
    var ended = false
    /** Whether the media path to the viewer is up. */
    var connected = false
    /** Whether the media session was opened (an ended session is recorded in the history then). */
    var started = false
    var cameraStarted = false
    var micStarted = false
}
