package app.remote

import app.androidlink.input.domain.InputEvent
import app.androidlink.mac.KeyKind
import app.androidlink.mac.KeyboardLayout
import app.androidlink.mac.MacModifiers
import app.androidlink.mac.ModifierKey
import app.androidlink.remote.ui.RemoteScreenEvent
import app.remote.screen.SentCombo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Mac's keyboard on the phone, as `app/androidlink/app/ActionDispatcher`'s Mac key branches
 * have it (that class stays out): a key goes down and up as `C` lines after the downs of the
 * modifiers that are on, a system key goes as one `X` line with the mask of the modifiers that are
 * on; a modifier tapped without a key stays on for the next key, tapped again it goes off.
 * [send] takes the events for the Mac (the container's input sink, as MainActivityAction kind 8 hands it them).
 * [modifiers] and [sent] are what the on-screen keyboard shows: the modifiers on, caps lock, the last combo sent.
 */
internal class MacKeyboard(private val send: (List<InputEvent>) -> Unit) {
    private val state = MutableStateFlow(MacModifiers())
    val modifiers: StateFlow<MacModifiers> get() = state
    private var mac: MacModifiers
        get() = state.value
        set(value) { state.value = value }
    private val lastSent = MutableStateFlow<SentCombo?>(null)
    val sent: StateFlow<SentCombo?> get() = lastSent

    fun onEvent(event: RemoteScreenEvent) {
        val state = mac
        when (event) {
            is RemoteScreenEvent.MacKeyboardKey -> {
                val key = event.key
                // Caps lock only flips the local flag. No keystroke is sent for it.
                if (key.kind == KeyKind.CapsLock) {
                    mac = state.copy(capsLock = !state.capsLock)
                    return
                }
                lastSent.value = SentCombo(state.on.sortedBy { it.ordinal }, key)
                val code = key.code
                val on = state.on
                // With Fn held, backspace and the arrow keys become forward delete and navigation keys.
                val remap = if (ModifierKey.Fn in on) {
                    when (code) { 51 -> 117; 123 -> 115; 124 -> 119; 125 -> 121; 126 -> 116; else -> code }
                } else code
                val shiftAdded = state.capsLock && code in KeyboardLayout.visibleKeyCodes &&
                    on.none { it == ModifierKey.LeftShift || it == ModifierKey.RightShift }
                // Caps lock on a letter without shift adds both caps and shift bits; caps lock alone the caps bit.
                val mask = MacModifiers.flags(on) or (if (shiftAdded) 196608L else if (state.capsLock) 65536L else 0L)
                val uploads = ArrayList<InputEvent>()
                var downNow = state.down
                // Fn is never sent as its own key; each other modifier that is on and not yet down goes down first.
                for (mod in on.filter { it != ModifierKey.Fn && it !in downNow }.sortedBy { it.ordinal }) {
                    downNow = downNow + mod
                    uploads.add(InputEvent.MacKeystroke(true, mod.keyCode, MacModifiers.flags(downNow)))
                }
                uploads.add(InputEvent.MacKeystroke(true, remap, mask))
                uploads.add(InputEvent.MacKeystroke(false, remap, mask))
                mac = state.release(downNow, uploads)
                upload(uploads)
            }
            is RemoteScreenEvent.MacModifierDown -> {
                val modifier = event.modifier
                // A modifier that was already on is marked, so its next release turns it off.
                if (modifier !in state.held) {
                    mac = state.copy(
                        on = state.on + modifier,
                        held = state.held + modifier,
                        wasOn = if (modifier in state.on) state.wasOn + modifier else state.wasOn,
                    )
                }
            }
            is RemoteScreenEvent.MacModifierUp -> {
                val modifier = event.modifier
                if (modifier !in state.held) return
                val cleared = state.copy(
                    on = if (modifier in state.wasOn || modifier in state.used) state.on - modifier else state.on,
                    held = state.held - modifier,
                    wasOn = state.wasOn - modifier,
                    used = state.used - modifier,
                    down = state.down - modifier,
                )
                mac = cleared
                // An up goes out only for a modifier whose down went out, with the mask of those still down.
                if (modifier in state.down) {
                    upload(listOf(InputEvent.MacKeystroke(false, modifier.keyCode, MacModifiers.flags(cleared.down))))
                }
            }
            is RemoteScreenEvent.MacSystemPressed -> {
                lastSent.value = SentCombo(state.on.sortedBy { it.ordinal }, event.key)
                val uploads = arrayListOf<InputEvent>(InputEvent.MacSystem(event.systemKey, MacModifiers.flags(state.on)))
                mac = state.release(state.down, uploads)
                upload(uploads)
            }
            else -> Unit
        }
    }

    private fun upload(events: List<InputEvent>) {
        if (events.isNotEmpty()) send(events)
    }
}
