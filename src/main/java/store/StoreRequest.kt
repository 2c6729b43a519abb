package store

import items.StoreItem

/** Writes [value] to an item of [store]. */
class StoreRequest(private val store: LocalStore, private val value: Long) {
    fun apply(item: StoreItem) {
        synchronized(store.items) { item.updatedAt = value }
    }
}
