package transforms

import app.linksettings.LinkSettings

/**
 * One change of the link settings, picked by [kind]: 11 records that the app's info page was opened
 * to allow restricted settings (ActionDispatcher kind 9 stores it before the page opens).
 */
class SettingsTransform(val kind: Int) : (Any) -> Any {
    override fun invoke(current: Any): Any = when (kind) {
        11 -> (current as LinkSettings).copy(openedAppInfo = true)
        else -> throw IllegalArgumentException("no settings transform of kind $kind")
    }
}
