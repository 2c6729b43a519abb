/*
 * Stat request that holds a request id and a path. Equality, hashing and the text form come from
 * both fields.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
class StatMessage(override val id: Int, val path: String) : FileMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatMessage) return false
        if (id != other.id) return false
        if (path != other.path) return false
        return true
    }
    /**
     * Example: id 2 with path "a" hashes to 31 * 2 + 97 = 159.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + path.hashCode()
        return result
    }
    override fun toString(): String {
        return "Stat(id=$id, path=$path)"
    }
    companion object
}
