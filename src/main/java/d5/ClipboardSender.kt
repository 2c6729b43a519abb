package d5

import app.androidlink.app.AppContainer
import app.clips.SendState
import f5.ClipItem
import f5.PngPayload
import f5.TextPayload
import image.ClipText
import image.PngImage

/** How an explicit send to the Mac ended, for the message shown to the user. */
enum class SendResult { Sent, NothingToSend, NoMac, Off }

/** The clipboard's current item and whether it was copied on this phone. */
class ClipSnapshot(val item: ClipItem, val local: Boolean)

/**
 * Sends clips to the Mac on demand (SendClipboardActivity) through the clipboard sync: by the
 * share sheet's text or by what the clipboard holds.
 */
class ClipboardSender(val container: AppContainer) {
    val clipboard = Clipboard()

    inner class Clipboard {
        /** What the phone's clipboard holds now, or null when it holds nothing readable. */
        fun current(): ClipSnapshot? {
            val read = state.SaverWrapper(container.application, container.clipboard.manager).readPrimaryClip() ?: return null
            val item = when (val content = read.content) {
                is ClipText -> TextPayload(content.text)
                is PngImage -> PngPayload(content.bytes)
                else -> return null
            }
            return ClipSnapshot(item, !read.force)
        }
    }

    /** Sends [payload] to the linked Macs; [fromLocal] tells a clip copied here from shared text. */
    fun send(payload: ClipItem, fromLocal: Boolean): SendResult {
        val clip = when (payload) {
            is TextPayload -> ClipText(payload.text)
            is PngPayload -> PngImage(payload.bytes)
        }
        // Without the link engine no Mac can be linked.
        if (!container.linkReady) return SendResult.NoMac
        return when (container.clipboardSync.syncClip(clip, false)) {
            SendState.Sent -> SendResult.Sent
            SendState.NothingToSend -> SendResult.NothingToSend
            SendState.NoMac -> SendResult.NoMac
            SendState.Off, null -> SendResult.Off
        }
    }
}
