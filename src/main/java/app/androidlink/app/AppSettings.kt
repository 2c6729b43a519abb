package app.androidlink.app

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The settings the main window reads: from prefs `settings` (the viewer settings of
 * prefs.SettingsStore mode 1, same keys and defaults) the touch speed, the scroll
 * direction, keep-screen-on and show-over-lock-screen; from prefs `link` whether notifications were asked for.
 */
class AppSettings(context: Context) {
    val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    val linkPrefs = context.getSharedPreferences("link", Context.MODE_PRIVATE)

    data class Values(
        val speed: Float,
        val naturalScroll: Boolean,
        val keepScreenOn: Boolean,
        val showOverLockScreen: Boolean,
    )

    val state = MutableStateFlow(read())
    val current: StateFlow<Values> = state

    /** Reread when prefs `settings` change: the device settings screen writes them through its own viewer store. */
    private val reread = android.content.SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> state.value = read() }
        .also(prefs::registerOnSharedPreferenceChangeListener)

    var askedNotifications: Boolean
        get() = linkPrefs.getBoolean("askedNotifications", false)
        set(value) {
            linkPrefs.edit().putBoolean("askedNotifications", value).apply()
        }

    fun read() = Values(
        prefs.getFloat("touchSpeed", 1.5f),
        prefs.getBoolean("naturalScroll", true),
        prefs.getBoolean("keepScreenOn", true),
        prefs.getBoolean("showOverLockScreen", true),
    )

    fun update(change: (Values) -> Values) {
        val next = change(state.value)
        prefs.edit()
            .putFloat("touchSpeed", next.speed)
            .putBoolean("naturalScroll", next.naturalScroll)
            .putBoolean("keepScreenOn", next.keepScreenOn)
            .putBoolean("showOverLockScreen", next.showOverLockScreen)
            .apply()
        state.value = next
    }
}
