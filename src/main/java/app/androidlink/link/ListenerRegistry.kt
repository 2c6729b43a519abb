/*
 * Keeps one immutable map in an AtomicReference and replaces it whole on each change, so readers
 * always get a consistent snapshot without locks. The same map holds per-peer handles keyed by
 * fingerprint and transport type, and listener lists keyed by any object.
 */
package app.androidlink.link

import app.db.Fingerprint
import app.androidlink.link.domain.RemoteTransportType
import java.util.concurrent.atomic.AtomicReference

class ListenerRegistry() {

    val listeners = AtomicReference<Map<Any, Any>>(emptyMap())

    fun getOrCreateHandle(
        type: RemoteTransportType,
        peer: Fingerprint,
    ): RemoteStringFactory {
        val key = (peer to type)
        // Compare-and-set retry: if another thread changed the map first, reread it and reuse any
        // handle that thread added.
        while (true) {
            val map = listeners.get()
            val existing = map[key] as RemoteStringFactory?
            if (existing != null) return existing
            val handle = RemoteStringFactory()
            if (listeners.compareAndSet(map, map + (key to handle))) return handle
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getListeners(key: Any): List<Any> {
        return listeners.get()[key] as List<Any>? ?: emptyList()
    }

    fun register(key: Any, handler: Any): ListenerRemover {
        listeners.updateAndGet {
            @Suppress("UNCHECKED_CAST")
            val current = it[key] as List<Any>?
            val list = current.orEmpty()
            val updated = list.plus(handler)
            it.plus(key to updated)
        }
        return ListenerRemover(this, key, handler)
    }
}
