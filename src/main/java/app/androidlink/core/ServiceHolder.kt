package app.androidlink.core

import android.content.Context
import android.content.SharedPreferences
import app.androidlink.link.AttemptLimiter
import app.db.Fingerprint
import kotlin.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the link manager needs of the platform: the active-Mac setting (prefs `link`, key
 * `activeMac`) and the throttle on Macs that keep failing to answer.
 */
class ServiceHolder(context: Context, private val limiter: AttemptLimiter = AttemptLimiter()) {
    /** The Mac the user last linked with; the manager dials only it while it is listed. */
    data class LinkChoice(val activeMac: String?)

    class ChoiceStore(private val prefs: SharedPreferences) {
        private val flow = MutableStateFlow(LinkChoice(prefs.getString(KEY_ACTIVE_MAC, null)))
        val state: StateFlow<LinkChoice> = flow

        fun update(change: (LinkChoice) -> LinkChoice) {
            val next = change(flow.value)
            flow.value = next
            prefs.edit().putString(KEY_ACTIVE_MAC, next.activeMac).apply()
        }
    }

    val settings = ChoiceStore(context.getSharedPreferences("link", Context.MODE_PRIVATE))

    /** Counts a failed dial; true once the Mac is throttled (three failures in a row). */
    fun registerFailure(mac: Fingerprint): Boolean = limiter.recordAttempt(mac)

    /** True while [mac] is throttled, so the dial loop waits [backoffFor] before trying again. */
    fun isAllowed(mac: Fingerprint): Boolean = limiter.isBlocked(mac)

    /** How long to wait before dialling a throttled Mac again: 1, 2, then 5 minutes. */
    fun backoffFor(mac: Fingerprint): Duration? {
        val count = limiter.attempts.value[mac] ?: return null
        if (count < 3) return null
        return limiter.waits[minOf(count - 3, limiter.waits.size - 1)]
    }

    /** A dial got through: the throttle for [mac] starts over. */
    fun clear(mac: Fingerprint) = limiter.reset(mac)

    companion object {
        const val KEY_ACTIVE_MAC = "activeMac"
    }
}
