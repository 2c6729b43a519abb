/*
 * Returns a copy of the settings with one boolean field replaced by value, chosen by kind; any
 * kind other than 0, 1 or 2 sets autoConnect.
 */
package app.androidlink.coroutine

import app.linksettings.LinkSettings

class SettingsUpdater(
    private val kind: Int,
    private val value: Boolean,
) : (LinkSettings) -> LinkSettings {
    override fun invoke(settings: LinkSettings): LinkSettings = when (kind) {
        0 -> settings.copy(useRelay = value)
        1 -> settings.copy(keepScreenOn = value)
        2 -> settings.copy(showPreview = value)
        else -> settings.copy(autoConnect = value)
    }
}
