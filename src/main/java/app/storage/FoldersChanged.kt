/*
 * Message that carries a list of FileEntry folders. Two messages are equal only when their lists
 * match element by element in order, and the hash is taken from the list.
 */
package app.storage

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
class FoldersChanged(val folders: List<FileEntry>) : StorageMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FoldersChanged) return false
        if (folders != other.folders) return false
        return true
    }
    override fun hashCode(): Int {
        return folders.hashCode()
    }
    override fun toString(): String {
        return "Changed(folders=$folders)"
    }
    /**
     * PUBLICATION mode lets concurrent first uses each build the list serializer, and the one
     * published first is kept.
     */
    companion object {
        // Serializers for the properties, built on first use
        @JvmField
        val childSerializers = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(EntrySerializer) })
    }
}
