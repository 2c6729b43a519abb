package app.fingerprints

/** The value kept for [fingerprint] in a map keyed by fingerprints; null when it has none. */
fun <V> findByFingerprint(fingerprint: String, byFingerprint: Map<String, V>): V? = byFingerprint[fingerprint]
