package power

import app.power.PowerSnapshot
import app.power.PowerState

/** How present another device of the account is, for the device list. */
enum class Presence {
    /** Linked to this phone now, or it last reported being awake. */
    Online,
    Asleep,
    /** It quit, or its last report is too old to trust. */
    Offline,
    /** No report is known. */
    Unknown;

    companion object {
        /** A report older than this no longer tells whether the device is up (the presence is written at each power change and poll). */
        const val STALE_MS = 24 * 60 * 60 * 1000L

        /** The presence of a device that is [connected] now, else told by its last [power] report as seen at [now] (epoch ms). */
        fun resolve(connected: Boolean, power: PowerSnapshot?, now: Long): Presence = when {
            connected -> Online
            power == null -> Unknown
            power.state == PowerState.Quit || now - power.at > STALE_MS -> Offline
            power.state == PowerState.Asleep -> Asleep
            else -> Online
        }
    }
}
