/*
 * Removes one Mac from the remembered devices and saves the result, holding the limiter's mutex
 * throughout.
 */
package throttle

import kotlinx.coroutines.sync.withLock

internal suspend fun RequestLimiter.forgetRememberedDevice(mac: String): Unit = mutex.withLock {
    loadState()
    val current = state ?: return
    // An absent entry returns early, so nothing is persisted.
    if (mac !in current.remembered) return
    state = current.copy(
        remembered = current.remembered - mac,
        )
    persist()
}
