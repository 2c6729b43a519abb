package codec

import app.db.Fingerprint
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import power.PowerState

/** One entry of the account's `presence` map: the state a device published and when ([at], ms). */
data class PresenceEntry(val state: PowerState, val at: Long)

/** Reads `presence` (`{fp: {state, at}}`); entries with an unknown state or a bad key are left out. */
fun decodePresenceMap(presence: JsonObject): Map<Fingerprint, PresenceEntry> =
    presence.entries.mapNotNull { (key, value) ->
        val obj = value as? JsonObject ?: return@mapNotNull null
        val state = PowerState.of((obj["state"] as? JsonPrimitive)?.contentOrNull) ?: return@mapNotNull null
        val at = (obj["at"] as? JsonPrimitive)?.contentOrNull?.toLongOrNull() ?: 0L
        if (!key.matches(Regex("^[0-9a-f]{16}$"))) null else Fingerprint(key) to PresenceEntry(state, at)
    }.toMap()
