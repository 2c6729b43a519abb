/*
 * Serializable message carrying one notification key, tagged by a fixed serial name for
 * polymorphic decoding.
 */
package app.messaging.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.notifications.domain.NotificationMessage.Dismiss")
data class Dismiss(val key: String) : NotificationMessage
