package store

import items.StoreItem
import kotlinx.coroutines.CoroutineScope

/** A small in-memory store of items by key, written in its own scope. */
class LocalStore(private val scope: CoroutineScope) {
    val items = HashMap<String, StoreItem>()

    fun scope(): CoroutineScope = scope
}
