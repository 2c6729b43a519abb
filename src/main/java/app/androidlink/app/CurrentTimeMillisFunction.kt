/*
 * Singleton `() -> Long` that yields the current wall-clock time in milliseconds.
 */
package app.androidlink.app

object CurrentTimeMillisFunction : () -> Long {
    override operator fun invoke(): Long = System.currentTimeMillis()
}
