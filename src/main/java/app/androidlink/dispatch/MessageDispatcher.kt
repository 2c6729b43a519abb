package app.androidlink.dispatch

import app.androidlink.messages.LinkManager
import app.db.Fingerprint
import app.db.LinkPeer
import app.model.DndSide
import app.model.DndSyncMode
import app.model.SetMessage

/**
 * A peer's control message handed to its owner; [kind] selects the owner. Kind 17: `dnd.set` to
 * the do-not-disturb [LinkManager], taken when that peer's sync mode lets it change the phone
 * (its `dnd.state` is followed through the zen rule, see AppContainer).
 */
internal class MessageDispatcher(private val kind: Int, private val target: Any) : (LinkPeer, Any?) -> Any? {
    override fun invoke(peer: LinkPeer, message: Any?): Any? {
        when (kind) {
            17 -> {
                val manager = target as LinkManager
                val mac = Fingerprint(peer.fingerprint)
                val dnd = manager.getPeer(mac)
                val macToPhone = dnd.sync == DndSyncMode.Both || dnd.sync == DndSyncMode.MacToPhone
                if (message is SetMessage && macToPhone && dnd.isEnabledFor(DndSide.Phone)) {
                    manager.changeState(message.on, mac, message.only, message.until)
                }
            }
            else -> error("MessageDispatcher kind $kind")
        }
        return Unit
    }
}
