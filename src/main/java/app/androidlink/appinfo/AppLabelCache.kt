package app.androidlink.appinfo

import android.app.Application
import java.util.concurrent.ConcurrentHashMap

/**
 * Cached application label resolver.
 *
 * Caches human-readable app names to avoid repeated PackageManager queries.
 */
class AppLabelCache(
    val application: Application
) {
    private val cache = ConcurrentHashMap<String, String>()

    /**
     * Get the human-readable app label for a package.
     * Returns the package name as fallback if lookup fails.
     */
    fun getAppLabel(packageName: String): String {
        // Under contention the lookup can run more than once for a key, but only one result is
        // kept.
        return cache.getOrPut(packageName) {
            runCatching {
                val info = application.packageManager.getApplicationInfo(packageName, 0)
                application.packageManager.getApplicationLabel(info).toString()
            }.getOrElse { packageName }
        }
    }

    /** The label of [packageName] (ActionDispatcher's bound `name`). */
    fun name(packageName: String): String = getAppLabel(packageName)
}
