package app.androidlink.coroutine

import kotlinx.coroutines.flow.MutableStateFlow

/** Runs [onSelected] for the choice [store] holds (ActionAdapter kind 15). */
class SelectionHandler(val store: Store, val onSelected: () -> Unit) {
    class Store {
        val selected = MutableStateFlow<Any?>(null)
    }
}
