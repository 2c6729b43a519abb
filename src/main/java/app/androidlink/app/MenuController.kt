package app.androidlink.app

import kotlinx.coroutines.flow.MutableStateFlow

/** A menu of the home's screens: [state] holds whether it is open, [listener] hears it close (ActionAdapter kinds 22 and 27). */
class MenuController(val state: State, val listener: Listener) {
    class State {
        val open = MutableStateFlow(false)

        fun close() {
            open.value = false
        }
    }

    fun interface Listener {
        fun onClosed()
    }
}
