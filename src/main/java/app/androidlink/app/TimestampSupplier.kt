/*
 * Gives callers the current time in milliseconds through a single companion instance.
 */
package app.androidlink.app

class TimestampSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        val instance: TimestampSupplier = TimestampSupplier()
    }
}
