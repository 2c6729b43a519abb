/*
 * Exposes the system clock in epoch milliseconds as a callable, with one shared instance.
 */
package app.androidlink.app

class SystemMillisSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        val instance: SystemMillisSupplier = SystemMillisSupplier()
    }
}
