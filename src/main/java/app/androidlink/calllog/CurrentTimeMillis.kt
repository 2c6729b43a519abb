package app.androidlink.calllog

/**
 * Provides current system time in milliseconds.
 */
object CurrentTimeMillis : Function0<Long> {
    /**
     * Wall-clock milliseconds, so successive values can go backwards if the system clock is
     * changed.
     */
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
