package app.clips

import app.androidlink.link.LinkHost
import image.Begin
import image.ClipContent
import image.ClipMessage
import image.ClipText
import image.MessageCodec
import image.Part
import image.PngImage
import image.Whole
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import prefs.SettingsStore

/**
 * The clip channel on this side of the [link] for [store]: the next transfer id, the clips the
 * Macs send (`clip`, or `clip.begin` and its `clip.part`s, at most 8 MiB, text or PNG) written to
 * the phone's clipboard while sync is on, and the clip last received ([lastReceived]), which is not
 * sent back when the clipboard reports it.
 */
class ClipRelay(val link: LinkHost, val store: ClipboardSync, val settings: SettingsStore) {
    var lastReceived: ClipContent? = null
    var nextId: Long = 1

    /** A chunked clip being received from one Mac. */
    class Transfer(val begin: Begin) {
        val buffer = ByteArray(begin.size)
        var received = 0
        var nextIndex = 0
    }

    /** The transfers in progress, by the sending Mac's fingerprint. */
    val transfers = HashMap<String, Transfer>()

    init {
        link.subscribe<ClipMessage>(MessageCodec) { peer, message ->
            synchronized(transfers) { onMessage(peer.fingerprint, message) }
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun onMessage(from: String, message: ClipMessage) {
        when (message) {
            is Whole -> {
                // A whole clip also ends a chunked transfer still going from the same Mac.
                transfers.remove(from)
                val clip: ClipContent? = when (message.mime) {
                    "text/plain" -> message.text?.let { ClipText(it) }
                    "image/png" -> message.data?.let { runCatching { Base64.decode(it) }.getOrNull() }?.let { PngImage(it) }
                    else -> null
                }
                if (clip != null && MessageCodec.isSizeAllowed(clip)) write(clip)
            }
            is Begin -> {
                transfers.remove(from)
                // Kept only for text or PNG of 1 byte to 8 MiB in 1 to size parts.
                val known = message.mime == "text/plain" || message.mime == "image/png"
                if (settings.isEnabled() && known && message.size in 1..8388608 && message.parts in 1..message.size) {
                    transfers[from] = Transfer(message)
                }
            }
            is Part -> {
                val transfer = transfers[from] ?: return
                val begin = transfer.begin
                // Parts must carry the Begin's id and come in index order, within the declared
                // size; anything else drops the transfer.
                val bytes = if (message.id == begin.id && message.index == transfer.nextIndex) {
                    runCatching { Base64.decode(message.data) }.getOrNull()
                } else {
                    null
                }
                if (bytes == null || bytes.size > begin.size - transfer.received) {
                    transfers.remove(from)
                    return
                }
                bytes.copyInto(transfer.buffer, transfer.received)
                transfer.received += bytes.size
                if (++transfer.nextIndex < begin.parts) return
                transfers.remove(from)
                if (transfer.received == begin.size) {
                    write(if (begin.mime == "text/plain") ClipText(transfer.buffer.decodeToString()) else PngImage(transfer.buffer))
                }
            }
        }
    }

    /** Puts a Mac's [clip] on the phone's clipboard while sync is on. */
    private fun write(clip: ClipContent) {
        if (!settings.isEnabled()) return
        lastReceived = clip
        store.setClip(clip)
    }
}

/** Whether clipboard sync is switched on (the link settings' syncClipboard). */
fun SettingsStore.isEnabled(): Boolean = value

/** The message's bytes as they go on the wire, to check a clip's size before sending it whole. */
fun app.db.ControlMessage.toByteArray(): ByteArray = toBytes()
