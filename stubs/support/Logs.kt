package support

import android.util.Log

/** Stands in for the datatransport runtime's Logging (not served). */
object Logs {
    @JvmStatic
    fun debug(tag: String, message: String, arg: Any?) {
        val fullTag = "TRuntime.$tag"
        if (Log.isLoggable(fullTag, Log.DEBUG)) Log.d(fullTag, String.format(message, arg))
    }
}

/** Stands in for a datatransport Dagger module's factory: kind 17 the executor, kind 18 the guard. */
class ModuleFactory(val kind: Int)
