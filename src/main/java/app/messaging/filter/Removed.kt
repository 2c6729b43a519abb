/*
 * Message carrying the key of a removed notification.
 */
package app.messaging.filter

import ch.Serializable

@Serializable
data class Removed(val key: String) : NotificationMessage
