/*
 * Reads the wall clock in milliseconds on every call and offers a shared instance.
 */
package app.androidlink.app

class WallClockSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        val instance = WallClockSupplier()
    }
}
