package app.session

import app.clips.isEnabled
import app.db.LinkPeer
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
 * The clips the Macs send to [session] (the branch PeerMessageRouter kind 19 takes for it): `clip`,
 * or `clip.begin` and its `clip.part`s, at most 8 MiB, text or PNG, written to the phone's clipboard
 * ([Session.store]) while sync is on ([Session.repository]). The clip last written is kept as
 * [Session.current], so it is not sent back when the clipboard reports it; the chunked transfers in
 * progress are [Session.entries], by the sending Mac's fingerprint.
 */
class ClipMessageHandler(private val session: Session) : (LinkPeer, Any?) -> Any? {
    /** A chunked clip being received from one Mac. */
    class Transfer(val begin: Begin) {
        val buffer = ByteArray(begin.size)
        var received = 0
        var nextIndex = 0
    }

    @Suppress("UNCHECKED_CAST")
    private val transfers get() = session.entries as MutableMap<String, Transfer>

    private val settings: SettingsStore get() = session.repository

    override fun invoke(peer: LinkPeer, message: Any?): Any? {
        if (message is ClipMessage) synchronized(session.entries) { onMessage(peer.fingerprint, message) }
        return Unit
    }

    @OptIn(ExperimentalEncodingApi::class)
    private fun onMessage(from: String, message: ClipMessage) {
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
        session.current = clip
        session.store.setClip(clip)
    }
}
