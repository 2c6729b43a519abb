package app.androidlink.app

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the phone is in use (screen on), which the link reports to the Macs. */
class Presence {
    val inUse = MutableStateFlow(false)
    /** Whether the phone is not in use (screen off). */
    val away: Boolean get() = !inUse.value

    fun changed(screenOn: Boolean) {
        inUse.value = screenOn
    }
}
