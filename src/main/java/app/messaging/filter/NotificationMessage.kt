/*
 * Sealed serializable root whose subclasses are chosen on decode by serial name.
 */
package app.messaging.filter

import kotlinx.serialization.Serializable

@Serializable
sealed interface NotificationMessage
