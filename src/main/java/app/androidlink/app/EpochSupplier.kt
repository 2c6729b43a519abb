/*
 * Returns System.currentTimeMillis on each call, with a reusable companion instance.
 */
package app.androidlink.app

class EpochSupplier : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        val instance = EpochSupplier()
    }
}
