/*
 * Serializable per-stream level with its max; a missing muted decodes as false and a missing min
 * as 0.
 */
package app.volume

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("app.androidlink.sound.domain.SoundMessage.Volume") data class Volume(
    val stream: String, val level: Int, val max: Int,
    val muted: Boolean = false, val min: Int = 0,
)
