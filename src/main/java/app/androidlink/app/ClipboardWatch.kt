package app.androidlink.app

import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * This device's clipboard while the app is in front (Android lets only the focused app read it):
 * each new text or picture is handed to [clips] for the clipboard sync, once per content.
 */
class ClipboardWatch(val context: Context) {
    val manager = context.getSystemService(ClipboardManager::class.java)!!
    var listening = false
    var lastContent: String? = null
    val clips = MutableSharedFlow<Clip>(extraBufferCapacity = 4)
    val source = Source(manager, context.packageName)
    val listener = ClipboardManager.OnPrimaryClipChangedListener {
        val clip = source.read()
        if (clip != null && clip.content != lastContent) {
            onClip(clip.content, clip.origin)
        }
    }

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
        clips.tryEmit(Clip(content, origin))
    }
}
