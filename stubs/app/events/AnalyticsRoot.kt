package app.events

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import measurement.Flags

/**
 * Stands in for Firebase measurement's runtime (the analytics library's internal root, which
 * Maven Central does not serve): only the parts its app receiver (AppEventReceiver kind 1) reads:
 * a [logger] with warning and verbose lines, a [scheduler] that runs posted work on one thread,
 * and a [config] of flags at their defaults.
 */
class AnalyticsRoot {
    class Channel(private val priority: Int) {
        val lines = CopyOnWriteArrayList<String>()
        fun log(message: String) {
            lines.add(message)
            Log.println(priority, "FA", message)
        }
    }

    class Logger {
        val warning = Channel(Log.WARN)
        val verbose = Channel(Log.VERBOSE)
    }

    class Scheduler(private val executor: Executor = Executors.newSingleThreadExecutor()) {
        fun post(task: Runnable) = executor.execute(task)
    }

    class Config {
        val overrides = HashMap<Flags, Boolean>()
        fun isEnabled(appId: String?, flag: Flags): Boolean = overrides[flag] ?: flag.default
    }

    val logger = Logger()
    val scheduler = Scheduler()
    val config = Config()

    companion object {
        @JvmStatic
        fun checkInitialized(part: Any?) {
            checkNotNull(part) { "Component not created" }
        }
    }
}
