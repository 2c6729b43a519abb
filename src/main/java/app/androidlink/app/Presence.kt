package app.androidlink.app

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the phone is in use (screen on), which the link reports to the Macs. */
class Presence {
    val inUse = MutableStateFlow(false)

    fun changed(screenOn: Boolean) {
        inUse.value = screenOn
    }
}
