package remote

import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.androidlink.input.domain.InputEvent

/**
 * Keys typed on the phone for the Mac's remote desktop, as the INPUT wire's `K d|u code meta text`
 * events. [scale] is Mac display pixels per view pixel (null until both widths are known);
 * [keyboardShown] tells whether the phone's soft keyboard is up.
 */
class RemoteInput(
    val density: Float,
    /** Where an input event goes: the window's MainActivityAction kind 0 (the container's input sink). */
    val sink: (InputEvent) -> Unit,
) {
    var scale: Float? = null
    var keyboardShown = false

    /**
     * A key pressed or let go on the phone (a keyboard, or the IME's key events) as a `K` line
     * with the character it types; the phone's own keys (back, home, volume) and repeats of a
     * whole string stay with the phone.
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        if (event.isSystem || event.action == KeyEvent.ACTION_MULTIPLE) return false
        val char = event.unicodeChar.takeIf { it != 0 && (it and KeyCharacterMap.COMBINING_ACCENT) == 0 }
        sink(InputEvent.Key(event.action == KeyEvent.ACTION_DOWN, event.keyCode, event.metaState, char?.let { String(Character.toChars(it)) }))
        return true
    }
}
