/*
 * Holds one string id and is serialized through ReadSerializer; the companion factory rebuilds it
 * from that serializer's seen mask.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ReadSerializer::class)
data class ReadMessage(val id: String) : Paged {
    override fun toString(): String = "Read(id=$id)"

    companion object {
        // Builds from decoded fields; the id is required
        internal operator fun invoke(seen0: Int, id: String?): ReadMessage {
            // Bit 1 marks the id as read; a mask of 0 throws here instead of casting null to
            // String.
            if (1 != (seen0 and 1)) {
                throwMissingFieldException(seen0, 1, ReadSerializer.descriptor)
            }
            return ReadMessage(id as String)
        }
    }
}
