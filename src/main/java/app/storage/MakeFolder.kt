/*
 * Request to create the folder at path, tagged with the request id.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
data class MakeFolder(
    override val id: Int,
    val path: String,
) : FileRequest
