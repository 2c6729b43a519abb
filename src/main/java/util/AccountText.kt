package util

import app.power.PowerSnapshot
import app.power.PowerState
import codec.decodePresenceMap
import kotlinx.serialization.json.JsonObject

/** A device name as the account shows it: one line, spaces collapsed, at most 64 characters. */
fun cleanDeviceName(name: String): String = name.replace(Regex("\\s+"), " ").trim().take(64)

/** The account's `presence` map as each device's last power report, keyed by fingerprint hex. */
fun parsePresence(presence: JsonObject?): Map<String, PowerSnapshot> =
    decodePresenceMap(presence ?: JsonObject(emptyMap())).entries.associate { (fp, entry) ->
        val state = when (entry.state) {
            power.PowerState.ACTIVE -> PowerState.Awake
            power.PowerState.ASLEEP -> PowerState.Asleep
            power.PowerState.QUIT -> PowerState.Quit
        }
        fp.hex to PowerSnapshot(state, entry.at)
    }
