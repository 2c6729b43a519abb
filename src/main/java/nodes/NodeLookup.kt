package nodes

import items.StoreItem
import store.LocalStore

/** Finds an item of a store by key. */
object NodeLookup {
    @JvmStatic
    fun find(store: LocalStore, key: String): StoreItem? = synchronized(store.items) { store.items[key] }
}
