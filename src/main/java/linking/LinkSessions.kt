package linking

import android.util.Log
import app.androidlink.link.application.LinkSession
import app.db.ChannelId
import app.db.LinkPeer
import protocol.PeerId

/** The channel handlers, by channel (the link's Registry, as LinkHub's subscriptions keep them). */
typealias HandlerRegistry = app.androidlink.link.Registry

/** The channels the linked peers have open, over the [registry] of their handlers. */
class ChannelRouter(val registry: HandlerRegistry) {
    private val open = LinkedHashMap<String, MutableSet<ChannelId>>()

    @Synchronized
    fun opened(peer: LinkPeer, channel: ChannelId) {
        open.getOrPut(peer.fingerprint) { LinkedHashSet() }.add(channel)
    }

    /** Drops the channels [peer] had open; its link is gone. */
    @Synchronized
    fun release(peer: LinkPeer) {
        open.remove(peer.fingerprint)
    }
}

/** The linked peers now; [replace] swaps the list when it still is [expected] (any list for null). */
class PeerList {
    @Volatile var value: List<LinkPeer> = emptyList()
        private set

    @Synchronized
    fun replace(expected: List<*>?, update: List<*>): Boolean {
        if (expected != null && expected !== value) return false
        value = update.filterIsInstance<LinkPeer>()
        return true
    }
}

/** Told when a link session has closed, with the reason. */
fun interface SessionListener {
    fun onClosed(session: LinkSession, reason: String)
}

/**
 * The sessions of the links that are up: by peer ([sessions]) and by trace id ([sessionIds]),
 * the linked [peers], their [channels], and the [listener] told of each close.
 */
class LinkHost(val listener: SessionListener, val channels: ChannelRouter = ChannelRouter(HandlerRegistry())) {
    val sessionIds: MutableSet<String?> = LinkedHashSet()
    var sessions: Map<PeerId, LinkSession> = emptyMap()
    val peers = PeerList()

    fun log(line: String) {
        Log.i("LinkHost", line)
    }
}

/** What a session belongs to: the [host] that registered it. */
class SessionManager(val host: LinkHost)
