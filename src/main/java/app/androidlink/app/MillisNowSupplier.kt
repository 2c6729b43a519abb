/*
 * A function object yielding wall-clock milliseconds, shared through its companion instance.
 */
package app.androidlink.app

class MillisNowSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        val instance = MillisNowSupplier()
    }
}
