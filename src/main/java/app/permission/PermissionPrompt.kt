package app.permission

import app.disclosure.PermissionDisclosure
import app.disclosure.gate.DisclosureState

/** Shows [disclosure] on [state]; its Continue runs [onContinue] (the system page that grants it), Cancel nothing. */
fun showPermissionPrompt(state: DisclosureState, disclosure: PermissionDisclosure, onContinue: () -> Any?) {
    state.show(disclosure, {}, { onContinue() })
}
