/*
 * Encodes a WriteMessage as four elements (id, path, offset and size at indices 0 to 3) and
 * rebuilds the message from them in whatever order they arrive. The descriptor, childSerializers
 * and each encode and decode call agree on index and type, with offset the only Long, so they must
 * change together. The suppressions and opt-in let the code use the library's internal helpers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

@file:OptIn(InternalSerializationApi::class)

package app.storage

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object WriteSerializer : GeneratedSerializer<WriteMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.Write", this, 4).apply {
        this.addElement("id", false)
        this.addElement("path", false)
        this.addElement("offset", false)
        this.addElement("size", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer(), Long.serializer(), Int.serializer())
    }

    override fun serialize(encoder: Encoder, value: WriteMessage) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.path)
        structure.encodeLongElement(descriptor, 2, value.offset)
        structure.encodeIntElement(descriptor, 3, value.size)
        structure.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): WriteMessage {
        // Mask with 1 for id, 2 for path, 4 for offset and 8 for size.
        var seen = 0
        var id = 0
        var path: String? = null
        var offset = 0L
        var size = 0
        val structure = decoder.beginStructure(descriptor)
        while (true) {
            // Exits on -1. Indices above 3 throw UnknownFieldException, and for a duplicate index
            // the loop keeps the later value.
            when(val index = structure.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    id = structure.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    path = structure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    offset = structure.decodeLongElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    size = structure.decodeIntElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // All four elements are required
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        // Example: if path and size are missing, seen is 5, and 5 and 15 is 5, so the check throws
        // and lists both. Reaching this line means path was set.
        return WriteMessage(id, path!!, offset, size)
    }
}
