package remote

import android.content.SharedPreferences
import app.androidlink.link.LinkHost
import app.messaging.model.CommandMessage
import app.messaging.model.Icon
import app.messaging.model.Icons
import app.messaging.model.Launch
import app.messaging.model.Press
import app.messaging.model.Status
import app.messaging.model.Text
import app.messaging.model.TvApp
import app.messaging.model.TvRemoteMessageSerializer
import java.io.File
import java.util.Base64
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import protocol.RemoteKey

/** What the phone knows of one linked TV: its last `tv.status` and the app icons it has of it. */
data class TvState(val blocked: String?, val apps: List<TvApp>, val icons: Map<String, ByteArray>)

/** The name a key goes out under in `tv.key`: the TV acts on the names of its own keys (deviceapps.TvKey). */
val RemoteKey.wire: String
    get() = when (this) {
        RemoteKey.Ok -> "select"
        RemoteKey.PowerOn -> "wake"
        RemoteKey.PowerOff -> "lock"
        else -> name.replaceFirstChar { it.lowercaseChar() }
    }

/** The favourite apps per TV, in the user's order, kept in [prefs] (one id a line). */
class TvFavourites(private val prefs: SharedPreferences) {
    val all = MutableStateFlow(prefs.all.mapValues { (it.value as? String).orEmpty().split('\n').filter(String::isNotEmpty) })

    fun readOnlyState(tv: String): List<String> = all.value[tv].orEmpty()

    fun save(tv: String, apps: List<String>) {
        prefs.edit().putString(tv, apps.joinToString("\n")).apply()
        all.update { it + (tv to apps) }
    }
}

/** The TVs with a session ([connected]: those that sent a status); collecting it also follows the favourites. */
class TvSessions(val connected: StateFlow<Map<String, TvState>>, favourites: Flow<*>) :
    Flow<Any> by combine(connected, favourites, ::Pair)

/**
 * The phone's side of the TV remote (`tv.*`): sends keys, text and launches to a TV running this app,
 * keeps each TV's status and caches its app icons under [iconDir] (a PNG per TV and icon id).
 */
class TvRemoteClient(private val host: LinkHost, val favourites: TvFavourites, private val iconDir: File) {
    private val states = MutableStateFlow<Map<String, TvState>>(emptyMap())
    val sessions = TvSessions(states, favourites.all)

    fun updateSetting(tv: String, key: RemoteKey) = send(tv, Press(key.wire))

    fun type(tv: String, text: String) = send(tv, Text(text))

    fun launch(tv: String, app: String) = send(tv, Launch(app))

    fun saveFavourites(tv: String, apps: List<String>) = favourites.save(tv, apps)

    /** Drops the session of each TV no longer linked. */
    fun retain(linked: Collection<String>) {
        states.update { map -> map.filterKeys { it in linked } }
    }

    fun iconFile(tv: String, iconId: String) = File(File(iconDir, tv), "$iconId.png")

    /** A TV's `tv.status` and `tv.icon`; the other types are for the TV. */
    fun onMessage(tv: String, message: CommandMessage) {
        when (message) {
            is Status -> {
                // Icon ids become file names, so only ids that match ICON_ID are looked up; an app
                // whose icon is not cached yet has it asked for below.
                val icons = message.apps.mapNotNull { app ->
                    app.icon?.takeIf { ICON_ID.matches(it) }?.let { iconFile(tv, it) }?.takeIf { it.isFile }?.let { app.id to it.readBytes() }
                }.toMap()
                // Every status replaces this TV's whole state.
                states.update { it + (tv to TvState(message.blocked, message.apps, icons)) }
                val missing = message.apps.filter { it.icon != null && it.id !in icons }.map { it.id }
                if (missing.isNotEmpty()) send(tv, Icons(missing))
            }
            is Icon -> {
                // A Base64 string of at most 524288 characters decodes to at most 393216 bytes.
                if (!ICON_ID.matches(message.icon) || message.png.length > 524288) return
                val bytes = runCatching { Base64.getDecoder().decode(message.png) }.getOrNull() ?: return
                val file = iconFile(tv, message.icon)
                file.parentFile?.mkdirs()
                file.writeBytes(bytes)
                states.update { map -> map[tv]?.let { map + (tv to it.copy(icons = it.icons + (message.app to bytes))) } ?: map }
            }
            else -> Unit
        }
    }

    private fun send(tv: String, message: CommandMessage) = host.sendMessage(tv, TvRemoteMessageSerializer, message)

    companion object {
        /** Icon ids the phone stores: no path separators, and no leading dot. */
        val ICON_ID = Regex("[A-Za-z0-9_-][A-Za-z0-9._-]{0,127}")
    }
}

/** Connects to the TV of this id (the TV remote's wake and connect). */
typealias TvConnect = (String) -> Unit
