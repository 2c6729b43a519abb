package remote

import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.androidlink.input.domain.InputEvent
import app.androidlink.input.domain.InputEventCodec

/**
 * Keys typed on the phone for the Mac's remote desktop, as the INPUT wire's `K d|u code meta text`
 * lines. [scale] is Mac display pixels per view pixel (null until both widths are known);
 * [keyboardShown] tells whether the phone's soft keyboard is up.
 */
class RemoteInput(
    val density: Float,
    val send: (String) -> Unit,
) {
    var scale: Float? = null
    var keyboardShown = false

    /** An input event (a mouse's place, scroll or button) as its INPUT line. */
    val sink: (InputEvent) -> Unit = { event -> send(InputEventCodec.encode(listOf(event)).decodeToString().removeSuffix("\n")) }

    fun key(down: Boolean, code: Int, meta: Int, text: String?) {
        val line = StringBuilder("K ").append(if (down) 'd' else 'u').append(' ').append(code).append(' ').append(meta)
        // Text goes with the down only, percent-encoded so it cannot break the line framing.
        if (down && !text.isNullOrEmpty()) {
            line.append(' ').append(text.replace("%", "%25").replace("\n", "%0A").replace("\r", "%0D"))
        }
        send(line.toString())
    }

    /**
     * A key pressed or let go on the phone (a keyboard, or the IME's key events) as a `K` line
     * with the character it types; the phone's own keys (back, home, volume) and repeats of a
     * whole string stay with the phone.
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        if (event.isSystem || event.action == KeyEvent.ACTION_MULTIPLE) return false
        val char = event.unicodeChar.takeIf { it != 0 && (it and KeyCharacterMap.COMBINING_ACCENT) == 0 }
        key(event.action == KeyEvent.ACTION_DOWN, event.keyCode, event.metaState, char?.let { String(Character.toChars(it)) })
        return true
    }
}
