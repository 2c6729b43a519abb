package access

import app.androidlink.access.ui.AccessPromptEvent
import linking.LinkedDeviceEvent

/**
 * A button's click that posts one event to [onEvent]; [code] picks it: 0 continue to what the
 * feature needs, 1 not now (deny), 11 manage the linked device, 12 remove it.
 */
class EventCallback(private val onEvent: (Any?) -> Unit, private val code: Int) : () -> Unit {
    override fun invoke() {
        onEvent(
            when (code) {
                0 -> AccessPromptEvent.Continue
                1 -> AccessPromptEvent.Deny
                11 -> LinkedDeviceEvent.Manage
                else -> LinkedDeviceEvent.Remove
            },
        )
    }
}
