package app.remote

import app.androidlink.mac.MacModifiers
import app.androidlink.mac.ModifierKey
import app.remote.screen.SentCombo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Mac's keyboard as link/ActionTask kind 12 reads it (a modifier held down, to let it go): its
 * modifiers ([mac]) and the last combo sent. The remote screen's own keyboard state is the session's
 * (q9/RemoteSession's inputBatch and keyboardHandle, which `app/androidlink/app/ActionDispatcher`
 * kind 10's Mac key branches set).
 */
internal class MacKeyboard {
    private val state = MutableStateFlow(MacModifiers())
    val modifiers: StateFlow<MacModifiers> get() = state
    var mac: MacModifiers
        get() = state.value
        set(value) { state.value = value }
    /** A modifier held down on the keyboard now (link/ActionTask kind 12 lets it go), or null. */
    val heldModifier: ModifierKey? get() = mac.held.firstOrNull()
    val lastSent = MutableStateFlow<SentCombo?>(null)
    val sent: StateFlow<SentCombo?> get() = lastSent
}
