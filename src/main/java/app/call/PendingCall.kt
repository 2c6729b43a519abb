/*
 * Mutable record for one outgoing session: target, start message, connection, media state, job,
 * mute and end flags, and a queue.
 */
package app.call

import kotlinx.coroutines.Job
import peer.PeerSession
import app.db.Releasable
import remotecamera.domain.StartMessage

class PendingCall(val to: String, val config: StartMessage) {
    var connection: Releasable? = null
    var mediaState: PeerSession? = null
    var job: Job? = null
    var muted = false
    var startTime = 0L
    var ended = false
    val queue = ArrayList<Any>()
}
