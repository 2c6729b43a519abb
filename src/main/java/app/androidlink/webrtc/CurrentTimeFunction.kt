package app.androidlink.webrtc

/** The current wall-clock time in milliseconds, as a function value. */
class CurrentTimeFunction : () -> Long {
    /**
     * Wall-clock time, which jumps if the system clock is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()
    companion object {
        val currentTime: () -> Long = CurrentTimeFunction()
    }
}
