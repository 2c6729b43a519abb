package app.storage

import kotlinx.serialization.Serializable

/** The reply to files.list: the entries of the folder. */
@Serializable
data class Listing(override val id: Int, val entries: List<FileEntry>) : FileResponse
