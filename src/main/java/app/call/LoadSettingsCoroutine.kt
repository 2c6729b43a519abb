/*
 * Loads or resets stored settings and history through the preferences held by the registry's
 * telephony holder. Kind 0 reads both JSON strings and falls back to defaults when a string is
 * absent or fails to decode. It then passes the history through store.load, publishes the results
 * into the registry's state flows and finally marks loading done. Any other kind writes default
 * settings and saves an empty history.
 */
package app.call

import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.state.CameraPrefs as TaggedHolder
import app.state.PeerRegistry
import app.db.Serialization as AppJson
import remotecamera.domain.WatchRecord as PhoneRecord
import remotecamera.domain.WatchSettings as Settings

class LoadSettingsCoroutine(private val kind: Int, private val store: PeerRegistry) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // Loaded is set last, so anyone watching it sees settings and history already
                // filled in.
                val prefs = (store.telephony as TaggedHolder).prefs
                (store.settings as MutableStateFlow<Settings>).value = prefs.getString("settings", null)
                    ?.let { runCatching { AppJson.json.decodeFromString<Settings>(it) }.getOrNull() }
                    ?: Settings()
                (store.history as MutableStateFlow<List<*>>).value = store.load(
                    prefs.getString("history", null)
                        ?.let { runCatching { AppJson.json.decodeFromString<List<PhoneRecord>>(it) }.getOrNull() }
                        ?: emptyList(),
                )
                (store.loaded as MutableStateFlow<Boolean>).value = true
            }
            else -> {
                val tagged = store.telephony as TaggedHolder
                val defaults = Settings()
                tagged.prefs.edit {
                    putString("settings", AppJson.json.encodeToString(defaults))
                }
                tagged.saveHistory(emptyList())
            }
        }
    }
}
