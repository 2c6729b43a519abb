package handlers

import app.androidlink.files.StorageAccessManager
import app.androidlink.files.serve
import app.db.LinkPeer
import app.storage.FileMessage
import app.storage.KeyBinding

/** Kind 29: a decoded files.* request from a peer goes to the storage manager's queue. */
internal class PeerCallback(private val kind: Int, private val owner: StorageAccessManager) : (LinkPeer, KeyBinding) -> Unit {
    override fun invoke(peer: LinkPeer, message: KeyBinding) {
        if (message is FileMessage) owner.serve(peer, message)
    }
}
