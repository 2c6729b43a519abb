package app.androidlink.app

import android.content.Context
import devices.DeviceKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import touch.TouchProfile

/**
 * The settings the main window reads: from prefs `settings` (the viewer settings of
 * prefs.SettingsStore mode 1, same keys and defaults) the touch profile per device kind,
 * keep-screen-on and show-over-lock-screen; from prefs `link` whether notifications were asked for.
 */
class AppSettings(context: Context) {
    val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    val linkPrefs = context.getSharedPreferences("link", Context.MODE_PRIVATE)

    /** The touch profile for one kind of device. */
    data class Profile(val touch: TouchProfile)

    data class Values(
        val speed: Float,
        val naturalScroll: Boolean,
        val keepScreenOn: Boolean,
        val showOverLockScreen: Boolean,
    ) {
        fun profileFor(kind: DeviceKind): Profile =
            // A TV is driven from across the room: the pointer moves faster.
            Profile(TouchProfile(if (kind == DeviceKind.Tv) speed * 2 else speed, naturalScroll))
    }

    val state = MutableStateFlow(read())
    val current: StateFlow<Values> = state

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
