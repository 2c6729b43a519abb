/*
 * Serializable description of one notification action; input defaults to false and placeholder to
 * null.
 */
package app.messaging.filter

import kotlinx.serialization.Serializable

@Serializable
data class NotificationAction(
    val index: Int,
    val title: String,
    val input: Boolean = false,
    val placeholder: String? = null,
)
