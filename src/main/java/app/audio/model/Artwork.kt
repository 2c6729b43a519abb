package app.audio.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Uses the generated serializer, and both id and data must be present when decoding.
 * Sent as `media.artwork`.
 */
@Serializable
@SerialName("app.androidlink.media.domain.MediaMessage.Artwork")
data class Artwork(
    val id: String,
    val data: String,
) : MediaMessage
