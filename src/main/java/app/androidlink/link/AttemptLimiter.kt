/*
 * Counts attempts per peer fingerprint in an observable map. A peer counts as blocked from its
 * third attempt until reset or remove drops its entry.
 */
package app.androidlink.link

import app.db.Fingerprint
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AttemptLimiter {

    val attempts = MutableStateFlow<Map<Fingerprint, Int>>(emptyMap())

    val waits: List<Duration> = DEFAULT_WAITS

    fun recordAttempt(peer: Fingerprint): Boolean {
        // The update is atomic, so concurrent calls each add one, and an unseen peer starts at
        // zero.
        attempts.update {
            val current = it[peer] ?: 0
            it.plus(peer to current + 1)
        }
        // This is checked after the increment, so the third call already returns true.
        return isBlocked(peer)
    }

    // Blocked once three attempts have been recorded.
    fun isBlocked(peer: Fingerprint): Boolean {
        val count = attempts.value[peer] ?: 0
        return count >= 3
    }

    fun reset(peer: Fingerprint) {
        attempts.update { it.minus(peer) }
    }

    /** [reset] for a Mac named by its fingerprint's text. */
    fun remove(peer: String) = reset(Fingerprint(peer))

    private companion object {
        private val DEFAULT_WAITS = listOf(1.minutes, 2.minutes, 5.minutes)
    }
}
