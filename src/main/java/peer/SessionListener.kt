package peer

/**
 * What a [PeerSession] tells its owner: whether the connection is up ([startSync]), each local ICE
 * candidate to send to the viewer ([sendCandidate]), and its close (invoked with whether it failed).
 */
interface SessionListener : (Boolean) -> Unit {
    fun startSync(connected: Boolean)

    fun sendCandidate(sdp: String, mid: String?, index: Int?)
}
