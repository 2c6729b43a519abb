package app.androidlink.app

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.androidlink.input.domain.InputEventCodec
import touch.TouchGesture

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

    fun move(dx: Float, dy: Float) {
        send("M ${format(dx)} ${format(dy)}")
    }

    fun gesture(gesture: TouchGesture) {
        when (gesture) {
            TouchGesture.Click -> {
                send("D 0")
                send("U 0")
            }
            TouchGesture.SecondaryClick -> {
                send("D 1")
                send("U 1")
            }
            TouchGesture.Press -> send("D 0")
            TouchGesture.Release -> send("U 0")
            is TouchGesture.Scroll -> send("S ${format(gesture.dx)} ${format(gesture.dy)}")
            is TouchGesture.Place -> send("P ${InputEventCodec.formatUnitFraction(gesture.x)} ${InputEventCodec.formatUnitFraction(gesture.y)}")
        }
    }

    // Up to 2 decimals, trailing zeros dropped.
    fun format(value: Float): String =
        String.format(java.util.Locale.ROOT, "%.2f", value).trimEnd('0').trimEnd('.')
}
