/*
 * Phone sound-state message; ringMode is a plain string, and a missing silentAllowed decodes as
 * true.
 */
package app.volume

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("app.androidlink.sound.domain.SoundMessage.PhoneState") data class PhoneState(
    val volumes: List<Volume>, val ringMode: String, val silentAllowed: Boolean = true,
) : SoundMessage
