/*
 * Request to move an entry from one path to another, with request id.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
data class Move(
    override val id: Int,
    val from: String,
    val to: String,
) : FileRequest
