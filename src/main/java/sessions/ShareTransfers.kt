package sessions

import android.content.ContentResolver
import android.net.Uri
import app.androidlink.app.ActionDispatcher
import app.androidlink.ringer.RingFunctionAdapter
import app.notifications.TaskRunner
import app.db.Releasable
import app.androidlink.link.LinkManager2
import app.messaging2.MessengerIpcClient
import app.db.Fingerprint
import app.transfer.TransferEvent
import ia.Offer
import ia.ShareMessageCodec
import items.ShareItem
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** A transfer's state that FailedResult and the progress share. */
interface ResultCallback : TransferEvent

/** What a share's listener is told: progress, then its end (MessengerIpcClient.finishSession). */
typealias SessionStatus = TransferEvent

/** [bytesSent] of the share's [totalBytes] file bytes have gone out. */
data class ProgressUpdate(val bytesSent: Long, val totalBytes: Long) : ResultCallback

/** One file of a share as its chunks go out: [size] bytes read in order, closed once sent. */
interface TransferPart {
    val size: Long
    fun read(max: Int): ByteArray
    fun close()
}

/** Text over 64 KiB, sent as the file Text.txt. */
class ByteSource(private val bytes: ByteArray) : TransferPart {
    private var at = 0
    override val size: Long get() = bytes.size.toLong()
    override fun read(max: Int): ByteArray = bytes.copyOfRange(at, minOf(bytes.size, at + max)).also { at += it.size }
    override fun close() {}
}

/** A shared file's bytes through its Uri, opened at the first read; a [temporary] copy is deleted on close. */
class FileInput(private val resolver: ContentResolver, private val uri: Uri, override val size: Long, private val temporary: java.io.File?) : TransferPart {
    private var stream: InputStream? = null
    override fun read(max: Int): ByteArray {
        val input = stream ?: resolver.openInputStream(uri)!!.also { stream = it }
        val buffer = ByteArray(max)
        var n = 0
        while (n < max) {
            val got = input.read(buffer, n, max - n)
            if (got < 0) break
            n += got
        }
        return buffer.copyOf(n)
    }
    override fun close() {
        runCatching { stream?.close() }
        temporary?.delete()
    }
}

/**
 * The shares going to the Macs (`share.*` on the control channel, file bytes as CHUNK frames on
 * the Bulk channel): it builds each offer (the part handlers/RemoteEventLambda kind 3 does, which
 * stays out) and hands it to the first-commit chain: [session] wakes an absent Mac and waits for it
 * (SessionRepository), SessionSendTask sends the offer or fails it (SessionTimeoutAction), and
 * [client] delivers the rest: the Macs' answers, the chunks and the end of each share. Ids count up
 * from 1 per process; a share leaves [transfers] when it ends.
 */
class ConnectionHolder(private val link: LinkManager2, private val resolver: ContentResolver, private val scope: CoroutineScope, connect: ActionDispatcher) {
    @JvmField val client = MessengerIpcClient(link, this)
    @Suppress("UNCHECKED_CAST")
    val transfers: LinkedHashMap<Int, SessionEntry> get() = client.state as LinkedHashMap<Int, SessionEntry>
    var nextOfferId = 1

    /**
     * A paired Mac is woken ([connect], the container's connect) and waited for; a paired device that
     * is no Mac goes to [linkedOnly]; an unpaired one is unreachable (FingerprintLookup kind 7's
     * check, on the paired devices).
     */
    val session = SessionRepository(
        link,
        { fp: Fingerprint -> link.deviceStore.peers().firstOrNull { it.fingerprint == fp.hex }?.isMac() },
        RingFunctionAdapter(2, this, ConnectionHolder::class.java, "linkedOnly", "linkedOnly(Lapp/db/Fingerprint;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0),
        connect,
    )

    /** The phone dials only Macs: another paired device takes a share only while it is linked. */
    @Suppress("RedundantSuspendModifier")
    suspend fun linkedOnly(peer: Fingerprint): Releasable? = if (session.findSessionById(peer.hex) != null) SessionHandle() else null

    /** Offers the share sheet's items to the picked computer; the transfer owns them now, so the activity no longer deletes them. */
    fun send(activity: app.androidlink.share.adapters.ShareActivity, target: app.share.ShareTarget): Pair<Int, StateFlow<TransferEvent>> {
        activity.cleanupDone = true
        return send(target.fingerprint, activity.shareItems)
    }

    /**
     * Offers [items] to the Mac [to]; returns the transfer's id and its events. An id is reserved
     * on every call, including offers that fail the codec's checks ("too-many" above 100 items,
     * otherwise "failed").
     */
    fun send(to: String, items: List<ShareItem>): Pair<Int, StateFlow<TransferEvent>> {
        synchronized(client) {
            val offerId = nextOfferId
            nextOfferId = offerId + 1
            val offered = ArrayList<ia.ShareItem>()
            val toStage = ArrayList<Pair<Int, TransferPart>>()
            for (input in items) {
                when (input) {
                    is ShareItem.Text -> {
                        val bytes = input.text.encodeToByteArray()
                        // The limit is in UTF-8 bytes; larger text goes as the file Text.txt.
                        if (bytes.size <= 65536) {
                            offered.add(ia.ShareItem(kind = "text", text = input.text))
                        } else {
                            toStage.add(offered.size to ByteSource(bytes))
                            offered.add(ia.ShareItem(kind = "file", name = "Text.txt", mime = "text/plain", size = bytes.size.toLong()))
                        }
                    }
                    is ShareItem.Link -> offered.add(ia.ShareItem(kind = "url", url = input.url))
                    is ShareItem.File -> {
                        toStage.add(offered.size to FileInput(resolver, input.uri, input.size, (input as? ShareItem.BlobItem)?.file))
                        offered.add(ia.ShareItem(kind = "file", name = ShareMessageCodec.sanitizeFileName(input.name), mime = input.mime, size = input.size))
                    }
                }
            }
            val offer = Offer(offerId, offered)
            if (!ShareMessageCodec.isValidOffer(offer)) {
                for (staged in toStage) runCatching { staged.second.close() }
                return offerId to MutableStateFlow<TransferEvent>(FailedResult(if (offered.size > 100) "too-many" else "failed"))
            }
            // Queued until SessionSendTask has the Mac linked and sends the offer.
            val entry = SessionEntry(to, offerId, offer, toStage, MutableStateFlow<TransferEvent>(QueuedState.INSTANCE))
            transfers[offerId] = entry
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = SessionSendTask(session, to, this, offerId, entry.state, null) as suspend CoroutineScope.() -> Unit)
            return offerId to entry.listener
        }
    }

    /** Cancels share [id]; the Mac is told if the offer went out. */
    fun cancel(id: Int) = (client.executor as TaskRunner).post(SessionTimeoutAction(client, id, 0))

    /** Ends [transfer] with [result] (DispatchLambda kind 18, a link that closed). */
    fun fail(transfer: SessionEntry, result: FailedResult) = synchronized(client) { client.finishSession(transfer, result) }
}

/** A share offered to the Mac, which has not accepted yet (SessionTimeoutAction mode 1 moves a queued share here). */
object ViewState : ResultCallback
