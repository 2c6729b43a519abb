/*
 * Supplies current epoch milliseconds from the system clock through one shared instance.
 */
package app.androidlink.app

class ClockMillisSupplier : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
    companion object {
        val instance: ClockMillisSupplier = ClockMillisSupplier()
    }
}
