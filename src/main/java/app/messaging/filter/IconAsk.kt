package app.messaging.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the icons of the listed apps. Each entry is a full AppIcon, so every requested app needs a version and data.
 */
@Serializable
@SerialName("app.androidlink.notifications.domain.NotificationMessage.IconAsk")
data class IconAsk(val apps: List<AppIcon>) : NotificationMessage
