/*
 * Serializable message carrying one app's icon data and version; its fixed serial name identifies
 * the type on decode.
 */
package app.messaging.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.notifications.domain.NotificationMessage.AppIcon")
data class AppIcon(
    val app: String,
    val version: Long,
    val data: String,
    val name: String? = null,
) : NotificationMessage
