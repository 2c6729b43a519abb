package app.androidlink.coroutines

import android.content.Context
import android.content.SharedPreferences
import app.ring.RingSaved

/**
 * The sound a ring took over (the alarm volume and the interruption filter), kept in the "ring"
 * prefs while it rings, so a ring cut off by the app's end still gives it back at the next start.
 */
class SettingsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("ring", Context.MODE_PRIVATE)

    fun save(saved: RingSaved) {
        prefs.edit().apply {
            saved.volume?.let { putInt("volume", it) }
            saved.filter?.let { putInt("filter", it) }
        }.commit()
    }

    /** The saved sound, or null when no ring holds it. */
    fun saved(): RingSaved? {
        val volume = if (prefs.contains("volume")) prefs.getInt("volume", 0) else null
        val filter = if (prefs.contains("filter")) prefs.getInt("filter", 0) else null
        return if (volume == null && filter == null) null else RingSaved(volume, filter)
    }
}
