package sessions

import android.content.ContentResolver
import android.net.Uri
import app.androidlink.link.ConnectReason
import app.androidlink.link.LinkManager2
import app.messaging2.MessengerIpcClient
import app.db.Fingerprint
import app.transfer.Idle
import app.transfer.TransferEvent
import ia.CancelMessage
import ia.Offer
import ia.ShareMessageCodec
import items.ShareItem
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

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
 * the Bulk channel): the offers, the wake of an absent Mac and the cancel. [client] delivers them:
 * the Macs' answers, the chunks and the end of each share. Ids count up from 1 per process; a
 * share leaves [transfers] when it ends.
 */
class TransferRegistry(private val link: LinkManager2, private val resolver: ContentResolver, private val scope: CoroutineScope) {
    val client = MessengerIpcClient(link, this)
    @Suppress("UNCHECKED_CAST")
    val transfers: LinkedHashMap<Int, SessionEntry> get() = client.state as LinkedHashMap<Int, SessionEntry>
    /** The shares whose offer went out, so a cancel is told to the Mac. */
    private val offersSent = HashSet<Int>()
    var nextOfferId = 1

    /**
     * Offers [items] to the Mac [to]; returns the transfer's id and its events. An id is reserved
     * on every call, including offers that fail the codec's checks ("too-many" above 100 items,
     * otherwise "failed").
     */
    /** Offers the share sheet's items to the picked computer; the transfer owns them now, so the activity no longer deletes them. */
    fun send(activity: app.androidlink.share.adapters.ShareActivity, target: app.share.ShareTarget): Pair<Int, StateFlow<TransferEvent>> {
        activity.cleanupDone = true
        return send(target.fingerprint, activity.shareItems)
    }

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
            val session = SessionEntry(to, offerId, offer, toStage, MutableStateFlow(Idle))
            transfers[offerId] = session
            scope.launch { deliver(session) }
            return offerId to session.listener
        }
    }

    /** An absent Mac is woken and waited for up to 60 s; still absent, the transfer fails as unreachable. */
    private suspend fun deliver(session: SessionEntry) {
        if (link.peers.value.none { it.fingerprint == session.peerId }) {
            link.connectDevice(Fingerprint(session.peerId), ConnectReason.User)
            withTimeoutOrNull(60_000) { link.peers.first { peers -> peers.any { it.fingerprint == session.peerId } } }
                ?: return synchronized(client) { client.finishSession(session, FailedResult("unreachable")) }
        }
        synchronized(client) {
            // Cancelled while waiting.
            if (transfers[session.id] !== session) return
            offersSent.add(session.id)
            if (!link.sendMessage(session.peerId, ShareMessageCodec, session.config)) client.finishSession(session, FailedResult("offline"))
        }
    }

    /** Cancels share [id]; the Mac is told if the offer went out. */
    fun cancel(id: Int) {
        synchronized(client) {
            val session = transfers[id] ?: return
            if (offersSent.remove(id)) link.sendMessage(session.peerId, ShareMessageCodec, CancelMessage(id))
            client.finishSession(session, FailedResult("cancelled"))
        }
    }

    /** Ends [transfer] with [result] (DispatchLambda kind 18, a link that closed). */
    fun fail(transfer: SessionEntry, result: FailedResult) = synchronized(client) { client.finishSession(transfer, result) }
}
