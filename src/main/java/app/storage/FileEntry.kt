/*
 * Describes one file entry, and EntrySerializer handles its encoding and defaults.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable(with = EntrySerializer::class)
data class FileEntry(val name: String, val kind: String, val size: Long = 0, val modified: Long? = null)
