/*
 * Orders TV apps for display: apps in the given frequency order first, then apps from
 * STREAMING_APPS in that list's order, then everything else by case-insensitive name.
 */
package app.messaging.model

object TvAppSorter {
    val STREAMING_APPS: List<String> = listOf(
        "com.netflix.ninja",
        "com.google.android.youtube.tv",
        "com.amazon.amazonvideo.livingroom",
        "com.disney.disneyplus",
        "bbc.iplayer.android",
        "com.spotify.tv.android",
    )

    fun sortApps(apps: List<TvApp>, frequency: List<String>): List<TvApp> {
        val byId = apps.associateBy { it.id }

        // Ids in frequency with no matching app are dropped; a repeated id yields that app twice.
        val frequentApps = frequency.mapNotNull { byId[it] }

        val streamingApps = STREAMING_APPS.mapNotNull { byId[it] }

        val frequentSet = frequentApps.toSet()

        val counts = streamingApps - frequentSet
        // Removes every occurrence of the frequent apps, matched by data class equality.
        val popular = apps - frequentSet
        val remaining = (popular - counts.toSet()).sortedWith(compareBy { it.name.lowercase(java.util.Locale.ROOT) })

        return frequentApps + counts + remaining
    }
}
