package a9

import app.db.LinkPeer
import kotlinx.coroutines.flow.StateFlow

/** The link host's peers linked right now ([app.androidlink.link.LinkHost.peers]). */
typealias PeersFlow = StateFlow<List<LinkPeer>>
