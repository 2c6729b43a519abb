package app.messaging.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A notification, identified by its key, that was removed. */
@Serializable
@SerialName("app.androidlink.notifications.domain.NotificationMessage.Removed")
data class Removed(val key: String) : NotificationMessage
