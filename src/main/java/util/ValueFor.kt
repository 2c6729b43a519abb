package util

/** The value [map] holds for [key], or null when it holds none. */
fun <V> valueFor(key: String, map: Map<String, V>): V? = map[key]
