package callbacks

import app.androidlink.mac.KeyboardChoice
import app.androidlink.settings.ui.DeviceSettingsEvent
import app.input.InputMode

/**
 * The settings layout's merged change lambdas, by [kind]: 5 the touch input page's mode (an
 * [InputMode]), 6 its shortcut layout (true for the Mac's, which chooses the Mac keyboard).
 */
class SettingsHandler(private val onEvent: (DeviceSettingsEvent) -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = when (kind) {
        5 -> onEvent(DeviceSettingsEvent.InputSelected(value as InputMode))
        6 -> onEvent(DeviceSettingsEvent.RemoteKeyboardSelected(if (value as Boolean) KeyboardChoice.Mac else KeyboardChoice.Android))
        else -> throw IllegalStateException("kind $kind")
    }
}
