package app.ui.widgets

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * UI state of a control that starts an action and of the menu it may open: the control is busy
 * from [run] until [reset] (the result came back), and the menu's expanded and visible flags.
 */
class ToggleState {
    private var running by mutableStateOf(false)
    var isExpanded by mutableStateOf(false)
    var isVisible by mutableStateOf(false)

    /** Runs [action] unless one is already pending, and marks the control busy. */
    fun run(action: () -> Unit) {
        if (running) return
        running = true
        action()
    }

    fun isRunning(): Boolean = running

    fun isEnabled(): Boolean = !running

    /** The pending action finished: the control can be used again. */
    fun reset() {
        running = false
    }
}
