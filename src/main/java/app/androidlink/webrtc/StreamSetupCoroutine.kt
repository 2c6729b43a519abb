/*
 * Performs one of two suspending jobs chosen by kind, with three untyped arguments cast in each
 * branch. Kind 0 wraps a USB accessory's file descriptor in a stream and builds a connection
 * carrying the local identity. It then adds the connection to the runtime's connection list,
 * queues a hello frame, and starts two connection loops and two stream pumps. Any other kind
 * merges one new chat message into a conversation's stored messages, saves the result, and passes
 * the merged list on when it is non-empty.
 */
package app.androidlink.webrtc

import android.hardware.usb.UsbAccessory
import android.os.ParcelFileDescriptor
import com.google.android.gms.internal.measurement.lf_2
import com.google.android.gms.internal.measurement.qf_2
import app.db.HiMessage
import app.db.SignalEnvelopes as MessageEncoder
import app.messages.StoredConversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.androidlink.link.ByteFrame
import app.androidlink.link.SuspendWorker as ConnectionLoop
import app.androidlink.link.SignalCipher as LinkRuntime
import app.androidlink.link.HelloMessage as PeerIdentity
import app.androidlink.link.StreamLinkConnection
import link.StreamPumpJob
import app.androidlink.link.UsbStream
import app.androidlink.messages2.ChatMessage
import app.androidlink.messages2.MessageMerger
import app.androidlink.messages2.Reply
import app.androidlink.support2.AppHelper as ConversationStore
import app.androidlink.settings.conversationId
import app.androidlink.calllog.DeferredTask

class StreamSetupCoroutine(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            0 -> {
                val link = second as lf_2
                val pfd = first as ParcelFileDescriptor
                val info = third as UsbAccessory
                // The DeferredTask holds the accessory and descriptor, and its run method is
                // handed to UsbStream as a callback.
                val worker = DeferredTask(7, link, info to pfd)
                val stream = UsbStream(pfd, worker::run)
                val runtime = link.o as LinkRuntime
                @Suppress("UNCHECKED_CAST")
                val loader = link.p as suspend () -> Any?
                val own = loader.invoke() as PeerIdentity
                val scope = runtime.scope as CoroutineScope
                val connection = StreamLinkConnection(stream, own, scope, runtime::log)
                @Suppress("UNCHECKED_CAST")
                val connections = runtime.connections as MutableStateFlow<List<StreamLinkConnection>>
                // update appends the connection to a new list and retries if another writer
                // changed the flow at the same time.
                connections.update { it + connection }
                // Introduce ourselves to the peer before the read and write loops start.
                val identity = own
                val hello = MessageEncoder.encode(HiMessage(identity.fingerprint, identity.kind, false)).toBytes()
                // trySend queues the hello without suspending, ahead of any loop or pump being
                // launched.
                connection.outgoing.trySend(ByteFrame(hello))
                val loop = ConnectionLoop(connection, 1)
                val connectionScope = connection.scope
                // The two loops (modes 1 and 2) run in the connection's own scope, while the two
                // pumps (0 and 1) run in the runtime scope.
                listOf(
                    connectionScope.launch { loop(this) },
                    connectionScope.launch { ConnectionLoop(connection, 2)(this) },
                )
                scope.launch(block = StreamPumpJob(connection, runtime, stream, 0))
                scope.launch(block = StreamPumpJob(connection, runtime, stream, 1))
            }
            else -> {
                val mc = second as Reply
                val qf = first as qf_2
                val c = qf.c as ConversationStore
                // Returns without saving anything when no conversation matches the reply's
                // conversationId.
                val summary = c.findConversation(mc.conversationId) ?: return
                val merger = MessageMerger
                // Up to 100 stored messages are merged with the single new message.
                val recent = c.recentMessages(mc.conversationId, 100)
                val merged = merger.merge(recent, listOf(third as ChatMessage))
                val stored = StoredConversation(
                    summary.id,
                    summary.app,
                    summary.appName,
                    summary.title,
                    summary.group,
                    null,
                )
                c.saveConversation(stored, merged, emptyList())
                // The conversation is always saved, but qf.k is called only when the merge
                // produced at least one message.
                if (merged.isNotEmpty()) {
                    qf.k(mc.conversationId, merged)
                }
            }
        }
    }
}
