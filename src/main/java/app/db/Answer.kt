/*
 * Holds a session id, an sdp string and an optional sameNetwork flag; tag() returns the session.
 */
package app.db

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("answer")
data class Answer(
    val session: String,
    val sdp: String,
    val sameNetwork: Boolean? = null,
) : Tagged {
    override fun tag(): String = session
}
