/*
 * Supplies SystemClock.uptimeMillis as a function, with one shared instance in UPTIME_CLOCK.
 */
package app.androidlink.actions2

import android.os.SystemClock

// Function object that reads SystemClock.uptimeMillis().
class UptimeMillisFunction : () -> Long {
  override fun invoke(): Long = SystemClock.uptimeMillis()

  companion object {
    @JvmField val UPTIME_CLOCK = UptimeMillisFunction()
  }
}
