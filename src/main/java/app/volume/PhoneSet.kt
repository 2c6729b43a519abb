/*
 * Phone sound-set message whose fields all default to null, so any field missing from the JSON
 * body decodes as null.
 */
package app.volume

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("app.androidlink.sound.domain.SoundMessage.PhoneSet") data class PhoneSet(
    val stream: String? = null, val level: Int? = null, val muted: Boolean? = null,
    val ringMode: String? = null,
) : SoundMessage
