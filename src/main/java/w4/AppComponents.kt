package w4

import app.androidlink.app.AppContainer
import app.linksettings.LinkSettings
import d5.ClipboardSender
import java.util.concurrent.atomic.AtomicBoolean

/** The clipboard parts SendClipboardActivity asks the app for. */
class AppComponents(val container: AppContainer) {
    val clipboardSettings = ClipboardSettings(container)
    val clipboardSender = ClipboardSender(container)
}

/**
 * The clipboard sync switch as the explicit send reads it: with [autoSend] on, a clip the phone
 * copied while no window could read the clipboard ([pending]) goes when the send screen opens.
 */
class ClipboardSettings(val container: AppContainer) {
    val autoSend: AtomicBoolean get() = AtomicBoolean((container.settingsStore.stateFlow.value as LinkSettings).syncClipboard)
    val pending = AtomicBoolean(false)

    fun sendPending() {
        if (pending.getAndSet(false) && container.linkReady) {
            container.clipboardSync.listener.onPrimaryClipChanged()
        }
    }
}
