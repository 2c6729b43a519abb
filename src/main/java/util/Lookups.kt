package util

import protocol.PeerId

/** Map reads by key forms the link layer keeps. */
object Lookups {
    /** The value kept for the peer [id] in [map], or null. */
    fun <V> byPeerId(id: String, map: Map<PeerId, V>): V? = map[PeerId(id)]
}
