package app.androidlink.app

import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.androidlink.messages2.TextDesk
import app.androidlink.stats.CollectionsFlow

/**
 * A one-argument callback whose body is chosen by [kind]: logging, desk values, hex formatting,
 * and trimming stamped string sets in [MutablePreferences].
 */
class LogAndCleanup(val kind: Int) : (Any?) -> Any? {
    /**
     * The argument only selects kind 8.
     */
    constructor(stats: CollectionsFlow) : this(8)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> Log.i("AndroidLink", value as String)
            1 -> Log.i("AndroidLink", value as String)
            2 -> Log.i("AndroidLink", value as String)
            3 -> {
                value as TextDesk
                // The input is discarded and a fresh TextDesk is returned.
                return TextDesk()
            }
            4 -> return value as TextDesk
            // Kinds 5 and 7 both give two lowercase hex digits. For example, byte -1 gives "ff"
            // and byte 10 gives "0a".
            5 -> return String.format("%02x", value as Byte)
            6 -> value as Boolean
            7 -> return ((value as Byte).toInt() and 0xff).toString(16).padStart(2, '0')
            else -> {
                val prefs = value as MutablePreferences
                var migrated = 0L
                prefs.asMap().forEach { (key, v) ->
                    if (v is Set<*>) {
                        // Keep a set only if it holds the current stamp, trimmed to that stamp.
                        val newest = CollectionsFlow.stampFor(System.currentTimeMillis())
                        if (newest in v) {
                            prefs[key as Preferences.Key<Set<String>>] = java.util.Set.of(newest)
                            migrated++
                        } else {
                            prefs.remove(key)
                        }
                    }
                }
                // Store how many sets were kept, or drop the count when none were.
                if (migrated == 0L) prefs.remove(CollectionsFlow.countKey) else prefs[CollectionsFlow.countKey] = migrated
                // Only kind 8 returns null.
                return null
            }
        }
        return Unit
    }
}
