/*
 * Singleton function object that returns System.currentTimeMillis() each time it is invoked.
 */
package app.androidlink.app

object CurrentTimeMillisAdapter : () -> Long {
    override operator fun invoke() = System.currentTimeMillis()
}
