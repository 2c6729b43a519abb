/*
 * Turns keyboard edits into remote key events for the activity's remote input. Committed text goes
 * to the stats presenter as a single key when it has slots, otherwise it is sent as a key press
 * carrying the text; deletions become repeated delete keys and raw key events go to the remote
 * input handler.
 */
package app.androidlink.actions2

import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import app.androidlink.MainActivity
import app.androidlink.input.domain.InputEvent

class RemoteInputConnection(
    view: RemoteInputView,
    private val activity: MainActivity,
) : BaseInputConnection(view, false) {


    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        if (text != null) {
            val textString = text.toString()
            val statsPresenter = activity.presenters.stats
            if (statsPresenter.slots.value.isNotEmpty()) {
                // Only single-character text can be a slot key; longer text gives null and falls
                // through to the remote sink.
                val ch = if (textString.length == 1) textString.get(0) else null
                // Letters and digits are mapped to their Android key codes
                val numericSlotKey = ch?.let { ch.lowercaseChar() }?.let {
                    // Lowercased first, so 'A' and 'a' both give 97 - 68 = 29 and '0' gives 48 -
                    // 41 = 7; any other character gives null.
                    if (it in 'a'..'z') it.code - 68 else if (it in '0'..'9') it.code - 41 else null
                }
                if (numericSlotKey != null) {
                    statsPresenter.handleKey(numericSlotKey.toInt(), textString)
                    return true
                }
            }
            val inputSource = activity.remoteInput.sink
            // Sends a down event carrying the text and a text-less up event; empty text sends
            // nothing.
            if (textString.isNotEmpty()) {
                inputSource.invoke(InputEvent.Key(true, 0, 0, textString))
                inputSource.invoke(InputEvent.Key(false, 0, 0, null))
            }
        }
        return true
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        // One delete down/up pair per character before the cursor; zero or less sends nothing.
        for (i in 0 until beforeLength) {
            val inputSource = activity.remoteInput.sink
            inputSource.invoke(InputEvent.Key(true, KeyEvent.KEYCODE_DEL, 0, null))
            inputSource.invoke(InputEvent.Key(false, KeyEvent.KEYCODE_DEL, 0, null))
        }
        return true
    }

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        return activity.remoteInput.onKeyEvent(event)
    }

    /**
     * Composing text is accepted but not forwarded, so only committed text reaches the remote
     * side.
     */
    override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
        return true
    }
}
