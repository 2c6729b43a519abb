package peerapi

import app.db.IceServer
import peer.SessionListener

/** Makes the media sessions of watch calls. */
interface PeerSessionFactoryApi {
    fun createSession(tag: String, servers: List<IceServer>, listener: SessionListener): PeerSessionApi
}
