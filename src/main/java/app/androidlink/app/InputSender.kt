package app.androidlink.app

import app.androidlink.input.domain.InputEvent
import app.androidlink.input.domain.InputEventCodec
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Pointer and key input for the Mac as the INPUT wire's text lines (`M dx dy`, `D b`, `U b`,
 * `S dx dy`, `P x y`, `K ...`), one per event; [lines] is read by the link that carries them on [channel].
 * Buttons: 0 primary, 1 secondary.
 */
class InputSender(val channel: String) {
    val lines = MutableSharedFlow<String>(extraBufferCapacity = 64)
    val connected = MutableStateFlow(false)

    fun connect() {
        connected.value = true
    }

    fun send(line: String) {
        lines.tryEmit(line)
    }

    /** Input events (MainActivityAction kinds 0 and 8), each sent as its line. */
    fun submit(events: List<*>) {
        for (event in events) send(InputEventCodec.encode(listOf(event as InputEvent)).decodeToString().removeSuffix("\n"))
    }
}
