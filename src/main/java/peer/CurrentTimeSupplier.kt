package peer

/** The wall clock in milliseconds, called as `CurrentTimeSupplier()`. */
object CurrentTimeSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
