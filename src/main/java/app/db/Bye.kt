/*
 * Holds a session and an optional reason; tag() returns the session.
 */
package app.db

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bye")
data class Bye(
    val session: String,
    val reason: String? = null,
) : Tagged {
    override fun tag(): String = session
}
