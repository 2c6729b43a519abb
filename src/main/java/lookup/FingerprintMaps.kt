package lookup

import app.db.Fingerprint

/** Lookups in maps keyed by [Fingerprint]. */
object FingerprintMaps {
    /** The value kept under [key] in [map], or null. */
    fun find(key: Fingerprint, map: Map<*, *>): Any? = map[key]
}
