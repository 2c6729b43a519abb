/*
 * Turns a `PhoneHomeEvent` into a `LinkSettings` update function that copies one boolean from the
 * event and keeps every other field.
 */
package p8

import app.androidlink.link.ui.PhoneHomeEvent
import app.linksettings.LinkSettings

/**
 * [kind] selects the field being updated: 0 mirrors [PhoneHomeEvent.NotificationsChanged], 1
 * mirrors [PhoneHomeEvent.SyncClipboardChanged], anything else mirrors
 * [PhoneHomeEvent.ShareScreenChanged].
 */
class PhoneHomeEventUpdater(val event: PhoneHomeEvent, val kind: Int) : (LinkSettings) -> LinkSettings {
    /**
     * The event must match `kind`. A mismatched pair fails the cast with a `ClassCastException`
     * when invoked.
     */
    override fun invoke(current: LinkSettings): LinkSettings = when (kind) {
        0 -> current.copy(notificationsOnMac = (event as PhoneHomeEvent.NotificationsChanged).enabled)
        1 -> current.copy(syncClipboard = (event as PhoneHomeEvent.SyncClipboardChanged).enabled)
        else -> current.copy(shareScreen = (event as PhoneHomeEvent.ShareScreenChanged).enabled)
    }
}
