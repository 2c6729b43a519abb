/*
 * Wraps StorageAccessManager.unreadable as a function object taking a LinkPeer and a
 * ControlMessage; invoking it passes both, unchanged and in that order, to receiver.unreadable and
 * returns what that returns.
 */
package refs

import app.androidlink.files.StorageAccessManager
import app.androidlink.files.unreadable
import app.db.ControlMessage
import app.db.LinkPeer

/** The reference `StorageAccessManager::unreadable` (kind 2), for messages the codec could not decode. */
internal class PeerMessageReference(
    private val kind: Int,
    private val receiver: StorageAccessManager,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int,
    private val arity: Int,
) : (LinkPeer, ControlMessage) -> Unit {
    override fun invoke(peer: LinkPeer, message: ControlMessage) = receiver.unreadable(peer, message)
}
