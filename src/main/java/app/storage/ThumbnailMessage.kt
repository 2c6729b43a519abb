/*
 * Thumbnail request under a request id for a path at an Int size. Messages are compared, hashed
 * and printed by all three fields.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
class ThumbnailMessage(override val id: Int, val path: String, val size: Int) : FileMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThumbnailMessage) return false
        if (id != other.id) return false
        if (path != other.path) return false
        if (size != other.size) return false
        return true
    }
    /**
     * Example: id 2, path "a" and size 64 give 159, then 31 * 159 + 64 = 4993.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + path.hashCode()
        result = 31 * result + size
        return result
    }
    override fun toString(): String {
        return "Thumbnail(id=$id, path=$path, size=$size)"
    }
    companion object
}
