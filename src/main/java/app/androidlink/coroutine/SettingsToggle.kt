package app.androidlink.coroutine

import app.linksettings.LinkSettings

/** A link settings change turning one switch [on]: [kind] 1 clipboard sync, 2 media on the Mac, 3 the Link ended by the user. */
class SettingsToggle(val kind: Int, val on: Boolean) : (Any) -> Any {
    override fun invoke(settings: Any): Any {
        val now = settings as LinkSettings
        return when (kind) {
            1 -> now.copy(syncClipboard = on)
            2 -> now.copy(mediaOnMac = on)
            else -> now.copy(disconnected = on)
        }
    }
}
