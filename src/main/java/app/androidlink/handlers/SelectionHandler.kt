package app.androidlink.handlers

import androidx.compose.runtime.MutableState
import app.androidlink.remote.ui.RemoteScreenEvent
import app.androidlink.tvremote.ui.TvRemoteEvent
import app.androidlink.mac.KeyboardChoice

/**
 * For kind 0, state holds the last text seen as a String. For every other kind it holds the
 * picker's open flag, which a choice sets to false.
 */
internal class SelectionHandler(val kind: Int, val onEvent: (Any?) -> Unit, val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Typed text: send only the characters appended since the last value.
                val new = value as String
                // Only a pure append sends anything: going from "ab" to "abc" sends "c".
                // Deletions, edits or unchanged text send nothing, yet the stored value is still
                // replaced.
                if (new.startsWith(state.value as String) && new.length > (state.value as String).length) {
                    onEvent(TvRemoteEvent.Type(new.drop((state.value as String).length)))
                }
                state.value = new
            }
            1 -> {
                // Keyboard chosen: close the picker and pass the choice on.
                val choice = value as KeyboardChoice
                state.value = false
                onEvent(choice)
            }
            else -> {
                // Keyboard chosen: close the picker and switch the active keyboard.
                val choice = value as KeyboardChoice
                state.value = false
                onEvent(RemoteScreenEvent.ChooseKeyboard(choice))
            }
        }
    }
}
