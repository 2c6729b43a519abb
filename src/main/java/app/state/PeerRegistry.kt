package app.state

import android.content.Context
import android.content.SharedPreferences
import app.db.Serialization
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import remotecamera.domain.WatchRecord
import remotecamera.domain.WatchSettings

/** The cameras' settings and watch history (prefs `cameras`, keys `settings` and `history`), as CameraController reads them. */
class PeerRegistry(context: Context) {
    private val prefs = context.getSharedPreferences("cameras", Context.MODE_PRIVATE)
    private val settingsState = MutableStateFlow(read())
    val settings: StateFlow<WatchSettings> = settingsState

    // Held here: the prefs keep their listeners weakly.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> if (key == "settings") settingsState.value = read() }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    private fun read(): WatchSettings = runCatching {
        Serialization.json.decodeFromString(WatchSettings.serializer(), prefs.getString("settings", null)!!)
    }.getOrDefault(WatchSettings())

    /** Appends [records] to the history, newest last. */
    fun addWatchRecords(records: List<WatchRecord>) {
        val serializer = ListSerializer(WatchRecord.serializer())
        val history = runCatching { Serialization.json.decodeFromString(serializer, prefs.getString("history", null) ?: "[]") }.getOrDefault(emptyList())
        prefs.edit().putString("history", Serialization.json.encodeToString(serializer, history + records)).apply()
    }
}
