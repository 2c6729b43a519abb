package app.androidlink.app

/** The wall clock in milliseconds, called as `CurrentTimeMillisProvider()` or [now]. */
object CurrentTimeMillisProvider : () -> Long {
    override fun invoke(): Long = CurrentTimeMillisSupplier()

    fun now(): Long = invoke()
}
