package app.state

import android.content.Context
import android.content.SharedPreferences
import app.db.Serialization
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import remotecamera.domain.WatchRecord
import remotecamera.domain.WatchSettings

/**
 * The cameras' settings and watch history, as CameraController and the cameras screen read them: flows that
 * app/call/LoadSettingsCoroutine kind 0 fills from the cameras prefs ([telephony]) when the app starts, [loaded] then.
 */
class PeerRegistry(context: Context) {
    val telephony = CameraPrefs(context)
    val settings: StateFlow<WatchSettings> = MutableStateFlow(WatchSettings())
    val history: StateFlow<List<WatchRecord>> = MutableStateFlow(emptyList())
    val loaded: StateFlow<Boolean> = MutableStateFlow(false)

    /** The saved history with the watches that ended before it was read (after it, newest last); those are saved with it. */
    fun load(saved: List<WatchRecord>): List<WatchRecord> {
        val ended = history.value
        return (saved + ended).also { if (ended.isNotEmpty()) telephony.saveHistory(it) }
    }

    /** Keeps [settings] for the next watch. */
    fun saveSettings(settings: WatchSettings) {
        (this.settings as MutableStateFlow).value = settings
        telephony.prefs.edit().putString("settings", Serialization.json.encodeToString(WatchSettings.serializer(), settings)).apply()
    }

    /** Appends [records] to the history, newest last; saved once the saved history is read in. */
    fun addWatchRecords(records: List<WatchRecord>) {
        val all = history.value + records
        (history as MutableStateFlow).value = all
        if (loaded.value) telephony.saveHistory(all)
    }
}

/** The cameras prefs (`cameras`: keys `settings` and `history`), the first commit's telephony/TaggedHolder kind 17. */
class CameraPrefs(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("cameras", Context.MODE_PRIVATE)

    /** Keeps [list] as the whole watch history. */
    fun saveHistory(list: List<WatchRecord>) {
        prefs.edit().putString("history", Serialization.json.encodeToString(ListSerializer(WatchRecord.serializer()), list)).apply()
    }
}
