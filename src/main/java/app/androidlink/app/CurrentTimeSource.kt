package app.androidlink.app

/** Supplies the current system time in milliseconds. */
class CurrentTimeSource : () -> Long {
    /**
     * Wall-clock time, which jumps when the system clock is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        @JvmField
        val INSTANCE = CurrentTimeSource()
    }
}
