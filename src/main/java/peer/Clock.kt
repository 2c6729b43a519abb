package peer

/** The wall clock in milliseconds. */
object Clock {
    fun now(): Long = CurrentTimeSupplier()
}
