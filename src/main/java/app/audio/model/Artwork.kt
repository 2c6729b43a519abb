package app.audio.model

import kotlinx.serialization.Serializable

/**
 * Uses the generated serializer, and both id and data must be present when decoding.
 */
@Serializable
data class Artwork(
    val id: String,
    val data: String,
) : MediaMessage
