package app.messaging.filter

import kotlinx.serialization.Serializable

/** Asks for the icons of the listed apps. */
@Serializable
data class IconAsk(val apps: List<NotificationItem>) : NotificationMessage
