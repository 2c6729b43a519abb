package app.androidlink.messages2

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if id, text or nonce is absent.
 */
@Serializable
data class Reply(
    val id: String,
    val text: String,
    val nonce: String,
) : Paged
