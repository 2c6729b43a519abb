/*
 * Serializable message carrying a notification key, an action index and optional text.
 */
package app.messaging.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.androidlink.notifications.domain.NotificationMessage.Action")
data class MessageAction(
    val key: String,
    val index: Int,
    val text: String? = null,
) : NotificationMessage {
    /**
     * Prints as Action, matching the serial name rather than the class name.
     */
    override fun toString(): String = "Action(key=$key, index=$index, text=$text)"
}
