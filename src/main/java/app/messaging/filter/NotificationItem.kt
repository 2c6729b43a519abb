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
    val actions: List<NotificationMessage> = emptyList(),
    val messaging: Boolean? = null,
)
