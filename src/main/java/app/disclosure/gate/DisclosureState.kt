package app.disclosure.gate

import app.disclosure.PermissionDisclosure
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The disclosure shown before the app sends the user to a system setting: [current] is drawn by
 * [app.disclosure.DisclosureGate]; Continue runs the shown one's `onContinue` ([proceed]), Cancel or
 * dismissing it its `onDismiss` ([decline]).
 */
class DisclosureState {
    private class Pending(val disclosure: PermissionDisclosure, val onDismiss: () -> Unit, val onContinue: () -> Unit)

    private var pending: Pending? = null
    private val shown = MutableStateFlow<PermissionDisclosure?>(null)
    val current: StateFlow<PermissionDisclosure?> = shown.asStateFlow()

    fun show(disclosure: PermissionDisclosure, onDismiss: () -> Unit, onContinue: () -> Unit) {
        pending = Pending(disclosure, onDismiss, onContinue)
        shown.value = disclosure
    }

    fun proceed() {
        take()?.onContinue?.invoke()
    }

    fun decline() {
        take()?.onDismiss?.invoke()
    }

    private fun take(): Pending? = pending.also {
        pending = null
        shown.value = null
    }
}
