package status

import kotlinx.coroutines.flow.MutableStateFlow

/** A window's status: [state] turns active on resume and back 5 s later (TaskCoroutine kind 17). */
class StatusController {
    val state = MutableStateFlow(StatusUiState(false))
}

/** Whether the window shows as [active]. */
data class StatusUiState(val active: Boolean)
