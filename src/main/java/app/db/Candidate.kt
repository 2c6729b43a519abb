/*
 * Serialized as "candidate": session id and candidate text, optional mid and line, tagged by
 * session.
 */
package app.db

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("candidate")
data class Candidate(
    val session: String,
    val candidate: String,
    val mid: String? = null,
    val line: Int? = null,
) : Tagged {
    override fun tag(): String = session
}
