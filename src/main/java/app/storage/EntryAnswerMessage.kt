/*
 * Value type that pairs a request id with one FileEntry and is compared and hashed by both fields.
 * Whether two entries count as equal depends on FileEntry's own equals and hashCode.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
class EntryAnswerMessage(val id: Int, val entry: FileEntry) : StorageMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntryAnswerMessage) return false
        if (id != other.id) return false
        if (entry != other.entry) return false
        return true
    }
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + entry.hashCode()
        return result
    }
    override fun toString(): String {
        return "EntryAnswer(id=$id, entry=$entry)"
    }
    companion object
}
