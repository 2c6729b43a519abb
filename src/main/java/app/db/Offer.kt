package app.db

import kotlinx.serialization.Serializable

/**
 * The WebRTC offer signal ("offer"): the offering side's session id and SDP; [byUser] is set when a
 * person started the link, and left out otherwise.
 */
@Serializable(with = OfferSerializer::class)
data class Offer(
    val session: String,
    val sdp: String,
    val byUser: Boolean? = null,
) : Tagged {
    /**
     * The tag is the session id, the same tagging Answer and Bye use.
     */
    override fun tag(): String = session
}
