package linkmaps

import app.db.Fingerprint

/** What [map], keyed by Mac fingerprint, holds for the Mac whose fingerprint text is [mac]; null when nothing. */
fun <V> entryFor(mac: String, map: Map<*, V>): V? = map[Fingerprint(mac)]
