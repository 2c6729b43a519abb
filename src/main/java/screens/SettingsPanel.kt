package screens

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A settings panel whose rows are read again each time [changes] tells of a change. */
class SettingsPanel {
    val changes = Changes()

    class Changes {
        private val state = MutableStateFlow(0)

        /** Counts up with each change. */
        val version: StateFlow<Int> get() = state

        fun notifyChanged() {
            state.value = state.value + 1
        }
    }
}
