package app.clips

import android.content.ClipboardManager
import image.ClipContent

/** Watches the system clipboard and hands each new clip to [ClipboardSync.syncClip]. */
class ClipboardChangeListener(val owner: ClipboardSync) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        with(owner) {
            // If no clip can be read, the change is ignored.
            val peer = preferences.readPrimaryClip() ?: return
            val clip = peer.content as ClipContent
            // A clip equal to currentClip is skipped, so a clip that setClip has just written is
            // not sent straight back.
            if (clip != currentClip) syncClip(clip, peer.force)
        }
    }
}
