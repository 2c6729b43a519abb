package app.androidlink.stats

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.time.Instant
import java.time.ZoneOffset

/**
 * The stats kept as stamped string sets in the preferences (LogAndCleanup kind 8 trims them): a set
 * counts for the day whose stamp it holds, and [countKey] holds how many sets the last trim kept.
 */
class CollectionsFlow {
    companion object {
        /** The stamp of the day (UTC, `yyyy-MM-dd`) that [timeMs] falls in. */
        fun stampFor(timeMs: Long): String = Instant.ofEpochMilli(timeMs).atOffset(ZoneOffset.UTC).toLocalDate().toString()

        val countKey: Preferences.Key<Long> = longPreferencesKey("collections")
    }
}
