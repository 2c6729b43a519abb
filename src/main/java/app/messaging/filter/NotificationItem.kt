package app.messaging.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the Kotlin package, is the wire identity; changing it stops existing
 * payloads from decoding.
 */
@Serializable
@SerialName("app.androidlink.notifications.domain.NotificationItem")
data class NotificationItem(
    val key: String,
    val app: String,
    val appName: String,
    val title: String? = null,
    val text: String? = null,
    val subText: String? = null,
    val `when`: Long? = null,
    val appVersion: Long? = null,
    val actions: List<NotificationAction> = emptyList(),
    val messaging: Boolean? = null,
) {
    /** The app's package ([app]), as the dispatch reads it. */
    val packageName: String get() = app
    /** The app's label ([appName]). */
    val name: String get() = appName
    /** The app version its icon is keyed by ([appVersion]). */
    val iconId: Long? get() = appVersion
}
