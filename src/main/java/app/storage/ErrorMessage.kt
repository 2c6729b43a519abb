/*
 * A serializable FileResponse that carries an id and a reason text.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
data class ErrorMessage(override val id: Int, val reason: String) : FileResponse {
    override fun toString(): String = "Error(id=$id, reason=$reason)"
}
