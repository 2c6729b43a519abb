/*
 * Message naming a command, with optional position and volume, encoded by CommandSerializer.
 */
package app.audio.model

import kotlinx.serialization.Serializable

@Serializable(CommandSerializer::class)
data class Command(
    val command: String,
    val position: Long? = null,
    val volume: Int? = null,
) : MediaMessage
