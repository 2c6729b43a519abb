/*
 * Applies one of two copy-based transforms chosen by kind: it sets settings flags from feature
 * membership in the keys, or it drops desk entries by id.
 */
package app.androidlink.coroutine

import access.message.Feature
import app.linksettings.LinkSettings
import app.androidlink.messages2.TextDesk

class FeatureFilter<T>(
    private val keys: Set<*>,
    private val kind: Int,
) : (T) -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T): T = when (kind) {
        0 -> {
            val settings = value as LinkSettings
            // Each flag is true only when its feature is in the set, so an empty set clears all
            // three.
            settings.copy(
                notificationsOnMac = Feature.Notifications in keys,
                syncClipboard = Feature.Clipboard in keys,
                shareScreen = Feature.Mirror in keys,
            ) as T
        }
        else -> {
            val desk = value as TextDesk
            // Drops the entries whose id is in the set
            desk.copy(toFinish = desk.toFinish.filter { !keys.contains(it.id) }) as T
        }
    }
}
