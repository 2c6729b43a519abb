package state

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import image.ClipContent
import image.ClipText
import image.PngImage

/** A clip read from the clipboard; [force] marks one that is kept on the phone (sensitive). */
class ReadClip(val content: ClipContent, val force: Boolean)

/** Reads this device's primary clip as link content: its text, or a PNG it points at. */
class SaverWrapper(val context: Context, val clipboardManager: ClipboardManager) {
    fun readPrimaryClip(): ReadClip? {
        val clip = runCatching { clipboardManager.primaryClip }.getOrNull() ?: return null
        if (clip.itemCount == 0) return null
        val description = clip.description
        val sensitive = description?.extras?.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE) == true
        val item = clip.getItemAt(0)
        val uri = item.uri
        if (uri != null && description?.hasMimeType("image/png") == true) {
            val bytes = runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
            if (bytes != null) return ReadClip(PngImage(bytes), sensitive)
        }
        val text = item.text?.toString() ?: return null
        return ReadClip(ClipText(text), sensitive)
    }
}
