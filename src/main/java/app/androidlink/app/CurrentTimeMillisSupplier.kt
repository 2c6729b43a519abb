/*
 * Stateless function object that reads System.currentTimeMillis() on every call.
 */
package app.androidlink.app

object CurrentTimeMillisSupplier: () -> Long {
    override operator fun invoke() = System.currentTimeMillis()
}
