/*
 * Serialized as "call": a session id plus an optional byUser flag, tagged by session.
 */
package app.db

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("call")
data class Call(val session: String, val byUser: Boolean? = null) : Tagged {
    override fun tag(): String = session
}
