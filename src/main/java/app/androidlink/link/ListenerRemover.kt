/*
 * This is the Cancellable returned by ListenerRegistry.register, and it takes its handler back out
 * of that key's list.
 */
package app.androidlink.link

import app.transport.Cancellable

class ListenerRemover(
    private val registry: ListenerRegistry,
    private val key: Any,
    private val handler: Any,
) : Cancellable {

    override fun cancel() {
        registry.listeners.updateAndGet { map ->
            @Suppress("UNCHECKED_CAST")
            val current = map[key] as List<Any>?
            val list = current.orEmpty().filterNot { it === handler }
            if (list.isEmpty()) map - key else map + (key to list)
        }
    }
}
