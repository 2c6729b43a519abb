/*
 * Read request under a request id that names a path, a Long offset and an Int length. Equality,
 * the hash and the text form use all four fields.
 */
package app.storage

import kotlinx.serialization.Serializable

@Serializable
class ReadMessage(
    override val id: Int,
    val path: String,
    val offset: Long,
    val length: Int
) : FileMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadMessage)    return false
        if (id     != other.id)       return false
        if (path   != other.path)     return false
        if (offset != other.offset)   return false
        if (length != other.length)   return false
        return true
    }

    /**
     * Example: id 1, path "a", offset 10 and length 5 give 128, then 3978, then 123323. For small
     * non-negative offsets, the Long hash equals the offset itself.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + path.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + length.hashCode()
        return result
    }

    override fun toString(): String =
        "Read(id=$id, path=$path, offset=$offset, length=$length)"

    companion object
}
