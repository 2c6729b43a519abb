package app.clips

import app.androidlink.link.LinkHost
import image.ClipContent
import prefs.SettingsStore

/**
 * The clip channel's state on this side of the [link] for [store]: the next transfer id, and the clip last
 * received from a Mac ([lastReceived]), which is not sent back when the clipboard reports it.
 */
class ClipRelay(val link: LinkHost, val store: ClipboardSync, val settings: SettingsStore) {
    var lastReceived: ClipContent? = null
    var nextId: Long = 1
}

/** Whether clipboard sync is switched on (the link settings' syncClipboard). */
fun SettingsStore.isEnabled(): Boolean = value

/** The message's bytes as they go on the wire, to check a clip's size before sending it whole. */
fun app.db.ControlMessage.toByteArray(): ByteArray = toBytes()
