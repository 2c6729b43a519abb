package app.audio.model

import kotlinx.serialization.Serializable

/** Now-playing state, sent as `media.state`. */
@Serializable(with = StateSerializer::class)
data class StateMessage(
    val app: String? = null,
    val appName: String? = null,
    val title: String? = null,
    val artist: String? = null,
    val album: String? = null,
    val artwork: String? = null,
    val duration: Long? = null,
    val position: Long = 0,
    val speed: Float = 1f,
    val playing: Boolean = false,
    val canSeek: Boolean = false,
    val canNext: Boolean = false,
    val canPrevious: Boolean = false,
    val volume: Int? = null,
    val maxVolume: Int? = null,
) : MediaMessage
