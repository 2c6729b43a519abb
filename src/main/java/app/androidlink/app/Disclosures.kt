package app.androidlink.app

import disclosure.Disclosure
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The disclosure shown before the app sends the user to a system setting: [current] is drawn by
 * the main screen; "Not now" runs [Shown.onDismiss], "Continue" [Shown.onContinue].
 */
class Disclosures {
    class Shown(val disclosure: Disclosure, val onDismiss: () -> Unit, val onContinue: () -> Unit)

    val current = MutableStateFlow<Shown?>(null)

    fun show(disclosure: Disclosure, onDismiss: () -> Unit, onContinue: () -> Unit) {
        current.value = Shown(disclosure, onDismiss, onContinue)
    }

    fun answer(accepted: Boolean) {
        val shown = current.value ?: return
        current.value = null
        if (accepted) shown.onContinue() else shown.onDismiss()
    }
}
