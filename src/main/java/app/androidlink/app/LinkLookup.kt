package app.androidlink.app

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A part of finding Macs on the local network (looking for them, or announcing this device) that
 * the link engine runs while [active]; the main window resumes it when it comes to the front.
 */
class LinkLookup(val name: String) {
    val active = MutableStateFlow(false)

    fun resume() {
        active.value = true
    }

    fun pause() {
        active.value = false
    }
}
