package app.db

/** A paired Mac that is not linked because it sleeps, quit the app, paused by hand or is away. */
data class Sleeping(val reason: SleepReason) : ConnectionState

/** A paired Mac the link dials by itself as soon as it is found. */
object AutoConnect : ConnectionState {
    override fun toString(): String = "AutoConnect"
}

/**
 * The entry the screens describe: the one of [fingerprint] when given and paired, else the first
 * linked one; null when neither is there.
 */
fun findMacEntry(fingerprint: String?, links: List<MacLink>): MacLink? =
    links.firstOrNull { fingerprint != null && it.mac.fingerprint == fingerprint }
        ?: links.firstOrNull { it.state is Connected }
