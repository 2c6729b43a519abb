/*
 * A FileMessage that holds an id and a path, encoded by ListFolderSerializer.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable(with = ListFolderSerializer::class)
data class ListFolder(override val id: Int, val path: String) : FileMessage
