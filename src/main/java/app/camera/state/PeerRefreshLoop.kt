package app.camera.state

import app.camera.state.CamerasController as LinkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import peer.CurrentTimeSupplier

/** Publishes the current time into [LinkManager.now] once a second, forever. */
internal val LinkManager.setNow: suspend CoroutineScope.() -> Unit
	get() = {
		while (true) {
			// The first publish happens one second after start, not at once.
			delay(1000)
			now.value = CurrentTimeSupplier()
		}
	}

/** Hands every update of the store's state to the link manager. */
internal val LinkManager.watchStore: suspend CoroutineScope.() -> Unit
	get() = {
		store.state.collect { onStoreState(it) }
	}
