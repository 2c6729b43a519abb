/*
 * Serializable audio output record whose kind is a plain string; a payload without settable
 * decodes as settable.
 */
package app.volume

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("app.androidlink.sound.domain.SoundMessage.Output") data class Output(
    val id: String, val name: String, val kind: String, val settable: Boolean = true,
)
