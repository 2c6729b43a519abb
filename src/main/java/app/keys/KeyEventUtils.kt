package app.keys

import app.db.LinkPeer
import app.sync3.SessionStartCoroutine
import app.sync3.SyncManager
import app.transport.CancelAll
import app.transport.Cancellable
import app.transport.PeerEventListener

/**
 * R8-merged link listener, picked by [kind]: 4 the texts sync's, which sends the texts state to
 * the computers when one links.
 */
class KeyEventUtils(private val kind: Int, private val target: Any) : PeerEventListener {
    override fun onPeerConnected(peer: LinkPeer) {
        when (kind) {
            4 -> (target as SyncManager).let { it.launchRefresh(SessionStartCoroutine(it, null, 0)) }
            else -> throw IllegalArgumentException("no KeyEventUtils kind $kind")
        }
    }

    override fun onPeerDisconnected(peer: LinkPeer) {}

    companion object {
        /** Holds the link subscriptions a handler makes together; cancelling the result ends them all. */
        @JvmStatic
        fun registerAll(subscriptions: Array<Cancellable>): Cancellable = CancelAll(ArrayList(subscriptions.asList()))

        /** A one-element list, as R8 outlined `listOf(x)`. */
        @JvmStatic
        fun <T> singletonList(item: T): List<T> = listOf(item)

        /** Compose's key event type of an Android key event: 2 down, 1 up, 0 anything else. */
        @JvmStatic
        fun eventType(event: android.view.KeyEvent): Int = when (event.action) {
            android.view.KeyEvent.ACTION_DOWN -> 2
            android.view.KeyEvent.ACTION_UP -> 1
            else -> 0
        }
    }
}
