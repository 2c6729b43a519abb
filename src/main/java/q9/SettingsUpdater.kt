/*
 * Builds an updated copy of LinkSettings from a RemoteScreenEvent, with `kind` choosing which
 * field changes. RemoteSession.updateKeyboardPrefs passes it to inputModes.update. Kind 0 stores
 * the chosen keyboard, kind 1 stores a Mac keyboard placement and any other kind stores the tab
 * position. The event must be the subtype that kind expects, or the cast throws
 * ClassCastException.
 */
package q9

import app.androidlink.remote.ui.RemoteScreenEvent
import app.linksettings.LinkSettings

class SettingsUpdater(val event: RemoteScreenEvent, val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val settings = obj as LinkSettings
                return settings.copy(remoteKeyboard = (event as RemoteScreenEvent.ChooseKeyboard).keyboard)
            }
            1 -> {
                val settings = obj as LinkSettings
                val placed = event as RemoteScreenEvent.MacKeyboardPlaced
                val kbPlace = placed.place
                // Only the placement for the current orientation is replaced
                return if (placed.landscape) {
                    settings.copy(macKeyboardLandscape = kbPlace)
                } else {
                    settings.copy(macKeyboardPortrait = kbPlace)
                }
            }
            else -> {
                val settings = obj as LinkSettings
                // Clamps the tab position into the range 0 to 1, so 1.3 is stored as 1.0 and -0.2
                // as 0.0.
                return settings.copy(remoteTabAt = (event as RemoteScreenEvent.TabMoved).at.coerceIn(0.0f, 1.0f))
            }
        }
    }
}
