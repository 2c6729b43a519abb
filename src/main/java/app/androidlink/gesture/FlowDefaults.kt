package app.androidlink.gesture

import app.androidlink.input.adapters.AndroidLinkAccessibilityService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared flows of the pointer feature. [emptyStateFlow] holds the connected accessibility service
 * (null while none is connected): the service publishes itself there on connect and clears it on
 * unbind, and the overlay and keyboard watchers read it.
 */
object FlowDefaults {
    val emptyStateFlow: MutableStateFlow<AndroidLinkAccessibilityService?> = MutableStateFlow(null)
}
