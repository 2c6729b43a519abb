/*
 * Groups link state, listed items and optional pin-free minutes for waiting.
 */
package app.ui.device

import app.androidlink.phonehome.DeviceState

data class WaitingUiState(
    val link: DeviceState,
    val macs: List<Any>,
    val pinFreeMinutes: Int?,
)
