/*
 * Supplies SystemClock.elapsedRealtime(), monotonic milliseconds since boot, as a function value.
 */
package app.androidlink.app

class CurrentTimeRef2 : () -> Long {
    override fun invoke() = android.os.SystemClock.elapsedRealtime()
    companion object { @JvmField val timeRef = CurrentTimeRef2() }
}
