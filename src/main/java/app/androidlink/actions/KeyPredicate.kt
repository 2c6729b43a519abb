package app.androidlink.actions

import app.db.LinkPeer

/**
 * A test on a map's keys, picked by [kind] (the stores drop a peer's entries with it).
 * Kind 18: the key is a "<fingerprint>|<what>" text of the peer [target].
 */
class KeyPredicate(private val kind: Int, private val target: Any) : (Any?) -> Boolean {
    override fun invoke(key: Any?): Boolean = when (kind) {
        18 -> key is String && key.startsWith((target as LinkPeer).fingerprint + "|")
        else -> throw IllegalArgumentException("KeyPredicate kind $kind")
    }
}
