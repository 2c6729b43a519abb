package session

import android.os.SystemClock

/** Counts drawn frames and gives the rate over the last whole second. */
class FrameCounter {
    var frames = 0
    var windowStart = SystemClock.elapsedRealtime()
    var perSecond = 0

    fun onFrame() {
        frames++
        val now = SystemClock.elapsedRealtime()
        if (now - windowStart >= 1000L) {
            perSecond = (frames * 1000L / (now - windowStart)).toInt()
            frames = 0
            windowStart = now
        }
    }
}
