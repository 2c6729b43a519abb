package app.audio.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Artwork payload identified by [id], sent as `media.artwork`. */
@Serializable
@SerialName("app.androidlink.media.domain.MediaMessage.Artwork")
data class Artwork(
    val id: String,
    val data: String,
) : MediaMessage
