package sessions

import android.content.ContentResolver
import android.net.Uri
import app.androidlink.link.ConnectReason
import app.androidlink.link.LinkManager2
import app.db.Fingerprint
import app.transfer.Done
import app.transfer.Idle
import app.transfer.TransferEvent
import app.transfer.Waiting
import ia.AcceptMessage
import ia.AckMessage
import ia.CancelMessage
import ia.Decline
import ia.DoneMessage
import ia.IdentifiedMessage
import ia.Offer
import ia.Result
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

/** One share on its way to the Mac [peerId]: the offer and its files' parts, each with its item index as stream channel. */
class Transfer(val id: Int, val peerId: String, val offer: Offer, val parts: List<Pair<Int, TransferPart>>) {
    val state = MutableStateFlow<TransferEvent>(Idle)
    val totalSize = parts.sumOf { it.second.size }
    /** The offer went out, so a cancel is told to the Mac. */
    var offered = false
    var active = false
    var finished = false
    var partIndex = 0
    var partOffset = 0L
    var bytesSent = 0L
    var bytesAcked = 0L
}

/**
 * The shares going to the Macs (`share.*` on the control channel, file bytes as CHUNK frames on
 * [CHUNK_CHANNEL]). Ids count up from 1 per process; a transfer leaves [transfers] when it ends.
 */
class TransferRegistry(private val link: LinkManager2, private val resolver: ContentResolver, private val scope: CoroutineScope) {
    val transfers = LinkedHashMap<Int, Transfer>()
    var nextOfferId = 1

    init {
        link.subscribe<IdentifiedMessage>(ShareMessageCodec) { peer, message -> onMessage(peer.fingerprint, message) }
        // A Mac whose link ends fails its transfers that are not done.
        scope.launch {
            var linked = emptySet<String>()
            link.peers.collect { peers ->
                val now = peers.map { it.fingerprint }.toSet()
                (linked - now).forEach(::peerClosed)
                linked = now
            }
        }
    }

    /**
     * Offers [items] to the Mac [to]; returns the transfer's id and its events. An id is reserved
     * on every call, including offers that fail the codec's checks ("too-many" above 100 items,
     * otherwise "failed").
     */
    @Synchronized
    fun send(to: String, items: List<ShareItem>): Pair<Int, StateFlow<TransferEvent>> {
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
        val transfer = Transfer(offerId, to, offer, toStage)
        transfers[offerId] = transfer
        scope.launch { deliver(transfer) }
        return offerId to transfer.state
    }

    /** An absent Mac is woken and waited for up to 60 s; still absent, the transfer fails as unreachable. */
    private suspend fun deliver(transfer: Transfer) {
        if (link.peers.value.none { it.fingerprint == transfer.peerId }) {
            link.connectDevice(Fingerprint(transfer.peerId), ConnectReason.User)
            withTimeoutOrNull(60_000) { link.peers.first { peers -> peers.any { it.fingerprint == transfer.peerId } } }
                ?: return finish(transfer, FailedResult("unreachable"))
        }
        synchronized(this) {
            // Cancelled while waiting.
            if (transfers[transfer.id] !== transfer) return
            transfer.offered = true
            if (!link.sendMessage(transfer.peerId, ShareMessageCodec, transfer.offer)) finish(transfer, FailedResult("offline"))
        }
    }

    @Synchronized
    private fun onMessage(from: String, message: IdentifiedMessage) {
        val transfer = transfers[message.id]?.takeIf { it.peerId == from } ?: return
        when (message) {
            is AcceptMessage -> {
                transfer.active = true
                transfer.state.value = Waiting
                pump(transfer)
            }
            is AckMessage -> {
                transfer.bytesAcked = maxOf(transfer.bytesAcked, message.bytes)
                pump(transfer)
            }
            is Decline -> finish(transfer, FailedResult(message.reason ?: "declined"))
            is Result -> finish(transfer, if (message.ok) Done else FailedResult(message.reason ?: "failed"))
            is CancelMessage -> finish(transfer, FailedResult("cancelled"))
            else -> {}
        }
    }

    /**
     * Sends chunks until every part is sent (then `share.done`), the unacknowledged window
     * (4 MiB) is full, or a send fails.
     */
    private fun pump(session: Transfer) {
        while (session.active && !session.finished) {
            val entry = session.parts.getOrNull(session.partIndex)
            if (entry == null) {
                session.finished = true
                if (!link.sendMessage(session.peerId, ShareMessageCodec, DoneMessage(session.id))) {
                    finish(session, FailedResult("disconnected"))
                }
                return
            }
            val (channel, reader) = entry
            val remaining = reader.size - session.partOffset
            if (remaining == 0L) {
                runCatching { reader.close() }
                session.partIndex++
                session.partOffset = 0L
                continue
            }
            if (session.bytesSent - session.bytesAcked >= 4194304L) return
            // Reads of at most 512 KiB; a failed read counts as empty.
            val chunk = try { reader.read(minOf(remaining, 524288L).toInt()) } catch (e: Exception) { ByteArray(0) }
            // The part disagrees with its size: the Mac is told to cancel.
            if (chunk.isEmpty() || chunk.size > remaining) {
                link.sendMessage(session.peerId, ShareMessageCodec, CancelMessage(session.id))
                finish(session, FailedResult("failed"))
                return
            }
            val id = session.id
            // Header: share id (4 bytes) and stream channel (2 bytes), big-endian.
            val frame = ByteArray(chunk.size + 6)
            frame[0] = (id ushr 24).toByte()
            frame[1] = (id ushr 16).toByte()
            frame[2] = (id ushr 8).toByte()
            frame[3] = id.toByte()
            frame[4] = (channel ushr 8).toByte()
            frame[5] = channel.toByte()
            chunk.copyInto(frame, 6)
            if (!link.sendData(Fingerprint(session.peerId), CHUNK_CHANNEL, frame)) {
                finish(session, FailedResult("disconnected"))
                return
            }
            session.partOffset += chunk.size
            session.bytesSent += chunk.size
            session.state.value = ProgressUpdate(session.bytesSent, session.totalSize)
        }
    }

    /** Ends [session] once with [status], closing its parts. */
    @Synchronized
    fun finish(session: Transfer, status: TransferEvent) {
        if (transfers.remove(session.id) == null) return
        for (part in session.parts) runCatching { part.second.close() }
        session.state.value = status
    }

    /** Cancels share [id]; the Mac is told if the offer went out. */
    @Synchronized
    fun cancel(id: Int) {
        val session = transfers[id] ?: return
        if (session.offered) link.sendMessage(session.peerId, ShareMessageCodec, CancelMessage(id))
        finish(session, FailedResult("cancelled"))
    }

    /** Ends [transfer] with [result] (DispatchLambda kind 18, a link that closed). */
    @Synchronized
    fun fail(transfer: Transfer, result: FailedResult) = finish(transfer, result)

    /** The link to [peerId] ended: its transfers that are not done fail as disconnected. */
    @Synchronized
    fun peerClosed(peerId: String) {
        transfers.values.filter { it.peerId == peerId && it.state.value != Done }
            .forEach { finish(it, FailedResult("disconnected")) }
    }

    companion object {
        /** The Bulk channel (app.db.ChannelId) the CHUNK frames go on. */
        const val CHUNK_CHANNEL = 5
    }
}
