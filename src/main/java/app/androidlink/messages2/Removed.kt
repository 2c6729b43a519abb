package app.androidlink.messages2

import kotlinx.serialization.Serializable

/**
 * messages defaults to empty, so a Removed may carry only an id.
 */
@Serializable
data class Removed(
    val id: String,
    val messages: List<Long> = emptyList(),
) : Message
