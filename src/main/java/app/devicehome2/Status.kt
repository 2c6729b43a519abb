/*
 * Pairs the waiting and streaming UI state that status builds together.
 */
package app.devicehome2

import app.ui.device.StreamingUiState
import app.ui.device.WaitingUiState

data class Status(
    val waiting: WaitingUiState,
    val streaming: StreamingUiState,
)
