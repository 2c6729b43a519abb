package selection

import app.androidlink.access.ui.AccessPromptEvent
import app.androidlink.share.ui.ShareEvent

/**
 * A button's click that posts one event to [onEvent]; [code] picks it: 22-24 cancel a share,
 * 25-26 close the share sheet, 27 allow a feature, 28 allow it once, 29 enable a disabled one (allowed from then on).
 */
class ActionCallback(private val onEvent: (Any?) -> Unit, private val code: Int) : () -> Unit {
    override fun invoke() {
        onEvent(
            when (code) {
                22, 23, 24 -> ShareEvent.Cancel
                25, 26 -> ShareEvent.Dismiss
                28 -> AccessPromptEvent.AllowOnce
                else -> AccessPromptEvent.AllowAlways
            },
        )
    }
}
