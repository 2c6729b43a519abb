package app.androidlink.app

import android.content.ClipboardManager
import android.content.Context

/**
 * This device's clipboard while the app is in front (Android lets only the focused app read it):
 * each new text or picture goes to [changed], the clipboard sync's own listener
 * (app.clips.ClipboardChangeListener), which reads it, skips the clip it already has and sends it.
 */
class ClipboardWatch(val context: Context, val changed: () -> Unit) {
    val manager = context.getSystemService(ClipboardManager::class.java)!!
    var listening = false
    var lastContent: String? = null
    val source = Source(manager, context.packageName)
    val listener = ClipboardManager.OnPrimaryClipChangedListener { source.read()?.let { onClip(it.content, it.origin) } }

    /** A copied text and the package it came from, when known. */
    data class Clip(val content: String, val origin: String?)

    class Source(val manager: ClipboardManager, val ownPackage: String) {
        fun read(): Clip? {
            val clip = runCatching { manager.primaryClip }.getOrNull() ?: return null
            if (clip.itemCount == 0) {
                return null
            }
            // A picture (a uri) is a copy too: the clipboard sync reads it as PNG.
            val text = (clip.getItemAt(0).text ?: clip.getItemAt(0).uri)?.toString() ?: return null
            val label = clip.description?.label?.toString()
            return Clip(text, label)
        }
    }

    fun onClip(content: String, origin: String?) {
        lastContent = content
        changed()
    }
}
