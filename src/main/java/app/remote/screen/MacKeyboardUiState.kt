/*
 * Immutable state for the Mac keyboard bar, with separate landscape and portrait placements.
 */
package app.remote.screen

import app.androidlink.mac.MacKeyboardPlace

data class MacKeyboardUiState(
    val on: Set<*>,
    val capsLock: Boolean,
    val sent: SentCombo?,
    val landscape: MacKeyboardPlace,
    val portrait: MacKeyboardPlace,
)
