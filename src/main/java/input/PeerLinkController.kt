package input

import access.message.PermissionRequest
import app.androidlink.app.ActionCallback
import app.androidlink.app.AppContainer
import app.input.InputMode
import app.linksettings.LinkSettings

/**
 * What the remote session (q9/RemoteSession) keeps and asks through the container: the input mode
 * picked for a Mac, the other remote choices of the link settings, and a stopped Mac asked for the
 * permission it lacks.
 */
class PeerLinkController(private val container: AppContainer) {
    /** Keeps [mode] as the input of the Mac [mac]: the link settings' one mode, for every Mac. */
    fun save(@Suppress("UNUSED_PARAMETER") mac: String, mode: InputMode) = update { it.copy(input = mode) }

    /** Changes the link settings (the keyboard's choice and place, the tab's place, the sound). */
    fun update(change: (LinkSettings) -> LinkSettings) = container.settingsStore.update { change(it as LinkSettings) }

    /** Asks the Mac [mac] to give the [permission] it lacks (`access.mac-fix`). */
    fun askOnMac(mac: String, permission: PermissionRequest) {
        ActionCallback(container, 1)(mac, permission)
    }
}
