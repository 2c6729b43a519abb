/*
 * Write request under a request id that names a path, a Long offset and an Int size. Equality,
 * hashing and the text form use all four fields.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
class WriteMessage(
    override val id: Int,
    val path: String,
    val offset: Long,
    val size: Int
) : FileMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WriteMessage) return false
        if (id != other.id) return false
        if (path != other.path) return false
        if (offset != other.offset) return false
        if (size != other.size) return false
        return true
    }

    /**
     * Example: id 1, path "a", offset 10 and size 5 give 128, 3978, then 123323. The Long offset's
     * hash folds its high and low halves into one Int.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + path.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String =
        "Write(id=$id, path=$path, offset=$offset, size=$size)"

    companion object
}
