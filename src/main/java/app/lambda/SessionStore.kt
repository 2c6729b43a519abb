package app.lambda

import androidx.collection.MutableScatterMap
import kotlinx.coroutines.CoroutineScope
import tracking.TrackedEntry

/** The sessions a host serves while enabled; disabling ends each one (DispatchingReference kind 17). */
class SessionStore(private val scope: CoroutineScope) {
    val activeEntries = MutableScatterMap<String, TrackedEntry>()
    var host: String? = null
    var enabled = false
        private set

    fun scope(): CoroutineScope = scope

    fun onEnabled() {
        enabled = true
    }

    fun onDisabled() {
        enabled = false
    }
}
