/*
 * Value type for a delete request that carries a request id and a path. Equality, hashing and the
 * text form are all built from both fields.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
class DeleteMessage(override val id: Int, val path: String) : FileMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteMessage) return false
        if (id != other.id) return false
        if (path != other.path) return false
        return true
    }
    /**
     * Example: id 1 with path "a" hashes to 31 * 1 + 97 = 128.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + path.hashCode()
        return result
    }
    override fun toString(): String {
        return "Delete(id=$id, path=$path)"
    }
    companion object
}
