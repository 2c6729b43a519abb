package app.androidlink.dispatch

import app.androidlink.messages.LinkManager
import app.androidlink.messages2.DeleteMessage
import app.androidlink.messages2.DraftPayload
import app.androidlink.messages2.Drafts
import app.androidlink.messages2.GetPhoto
import app.androidlink.messages2.MessageSerializer
import app.androidlink.messages2.PendingMessage
import app.androidlink.messages2.StateWrapper
import app.androidlink.messages2.ToFinishList
import app.db.Fingerprint
import app.db.LinkPeer
import app.model.DndSide
import app.model.DndSyncMode
import app.model.SetMessage
import app.model.StateMessage
import app.platform.ShareCallbacks
import app.sync3.SyncManager
import app.sync3.reply
import dndmodel.MacDndState
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * A peer's control message handed to its owner; [kind] selects the owner. Kind 17: `dnd.set` to
 * the do-not-disturb [LinkManager], taken when that peer's sync mode lets it change the phone
 * (its `dnd.state` is followed through the zen rule, see AppContainer, and kept as that Mac's own). Kind 21: the texts sync's
 * `msg.*` (SyncManager): `msg.photo`, `msg.texts`, and the computers' drafts and "to finish" items.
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
                // The Mac's own do-not-disturb, as the Mac sound screen shows it (LinkManager.macStates).
                if (message is StateMessage) manager.linksFlow.value = (manager.linksFlow.value as Map<*, *>) + (mac to MacDndState(message.on, message.settable))
            }
            21 -> {
                val sync = target as SyncManager
                val send = { reply: Any -> ShareCallbacks.send(sync.eventBus, peer.fingerprint, MessageSerializer, reply) }
                when (message) {
                    is GetPhoto -> sync.scope.launch(sync.environment.backgroundContext) { sync.reply(message.id, peer) }
                    is StateWrapper -> send(StateWrapper(sync.currentState()))
                    // The computers' drafts and "to finish" items are kept only while texts are on.
                    else -> if (sync.networkState.isEnabled()) when (message) {
                        is DraftPayload -> sync.onIncoming(peer, listOf(message.draft))
                        is Drafts -> send(Drafts(sync.stateFlow.value.drafts))
                        is DeleteMessage -> {
                            // The phone keeps the delete for its texts app to finish, and every computer hears of it.
                            val item = PendingMessage(UUID.randomUUID().toString(), message.id, message.messages, message.title, message.snippet, message.address, System.currentTimeMillis())
                            sync.update { it.copy(toFinish = it.toFinish + item) }
                            sync.publishNotifications()
                        }
                        is ToFinishList -> send(ToFinishList(sync.stateFlow.value.toFinish))
                        else -> {}
                    }
                }
            }
            else -> error("MessageDispatcher kind $kind")
        }
        return Unit
    }
}
