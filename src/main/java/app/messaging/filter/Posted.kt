package app.messaging.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A notification that was posted. */
@Serializable
@SerialName("app.androidlink.notifications.domain.NotificationMessage.Posted")
data class Posted(val n: NotificationItem) : NotificationMessage
