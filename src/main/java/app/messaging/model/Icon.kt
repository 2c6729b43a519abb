/*
 * Command message holding three required strings, encoded through IconSerializer.
 */
package app.messaging.model

import kotlinx.serialization.Serializable

@Serializable(with = IconSerializer::class)
data class Icon(
    val app: String,
    val icon: String,
    val png: String,
) : CommandMessage
