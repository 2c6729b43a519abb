/*
 * Serializable photo reference by id, with mime defaulting to "image/jpeg" when not given.
 */
package app.androidlink.messages2

import kotlinx.serialization.Serializable

@Serializable
data class TextPhoto(
    val id: String,
    val mime: String = "image/jpeg",
)
