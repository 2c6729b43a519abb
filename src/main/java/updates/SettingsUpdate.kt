package updates

import app.linksettings.LinkSettings

/**
 * R8-merged link-settings change for [prefs.SettingsStore.update], picked by [kind]:
 * 1: remembers [second] as the display name of the app [first] (the names the muted-apps list
 *    shows for apps whose notifications reached the Mac).
 */
class SettingsUpdate(private val kind: Int, private val first: Any?, private val second: Any?) : (Any) -> Any {
    override fun invoke(current: Any): Any {
        val settings = current as LinkSettings
        return when (kind) {
            1 -> settings.copy(seenApps = settings.seenApps + (first as String to second as String))
            else -> throw IllegalArgumentException("no SettingsUpdate kind $kind")
        }
    }
}
