/*
 * Command message naming one app, encoded through LaunchSerializer.
 */
package app.messaging.model

import kotlinx.serialization.Serializable

@Serializable(with = LaunchSerializer::class)
data class Launch(
    val app: String,
) : CommandMessage
