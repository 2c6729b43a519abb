package app.androidlink.link

import android.content.SharedPreferences
import app.androidlink.app.ForegroundLink
import app.androidlink.app.LinkState

/**
 * Whether the user wants the Link, and the one place that starts and stops it: [connect] brings
 * the foreground service up and asks the link engine to dial, [disconnect] stops dialling. The
 * user's own disconnect is kept in prefs `link` under `disconnected` (as prefs.SettingsStore
 * reads it), so a reboot does not bring back a Link the user ended.
 */
class LinkStateHub(
    private val prefs: SharedPreferences,
    private val foreground: ForegroundLink,
    private val links: LinkState,
) {
    /** True while LinkService stands in the foreground. */
    @Volatile
    var checked = false

    /** Hides the notification's Extend action. */
    @Volatile
    var extendHidden = false

    /** Called with the new value whenever [userDisconnected] is set (LinkService calls it too). */
    var onUserDisconnectedChanged: (Boolean) -> Unit = {}

    /** Set when the user ended the Link by hand; null when the prefs hold nothing yet. */
    var userDisconnected: Boolean?
        get() = if (prefs.contains(KEY_DISCONNECTED)) prefs.getBoolean(KEY_DISCONNECTED, false) else null
        set(value) {
            if (value == null) prefs.edit().remove(KEY_DISCONNECTED).apply()
            else prefs.edit().putBoolean(KEY_DISCONNECTED, value).apply()
            onUserDisconnectedChanged(value == true)
        }

    /** The Link is wanted unless the user ended it. */
    val wantsLink: Boolean
        get() = userDisconnected != true

    /**
     * Brings the Link up when it is wanted: starts the foreground service unless it already stands,
     * and asks the engine to look for the Macs again.
     */
    fun connect() {
        if (!wantsLink) return
        if (!checked) foreground.start()
        links.refresh()
    }

    /** Asks the engine to look again, after the user cleared a by-hand disconnect elsewhere. */
    fun refresh() {
        links.refresh()
    }

    /** Ends the Link: the engine drops its links and the Macs show as not connected. */
    fun disconnect() {
        links.connectedMacs.value = emptyList()
        links.connectedState.value = false
        links.refresh()
    }

    companion object {
        const val KEY_DISCONNECTED = "disconnected"
    }
}
