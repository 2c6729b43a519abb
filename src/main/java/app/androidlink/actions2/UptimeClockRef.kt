package app.androidlink.actions2

import android.os.SystemClock

/**
 * Function reference to [SystemClock.uptimeMillis].
 */
object UptimeClockRef : () -> Long {
    /**
     * Uptime stops while the device is in deep sleep.
     */
    override fun invoke() = SystemClock.uptimeMillis()
}
