/*
 * Encodes a ReadMessage as four elements in index order (id, path, offset and length) and decodes
 * them back in any order. The descriptor names, the childSerializers entries and the index passed
 * to each encode and decode call line up position by position. Offset is the only Long. The
 * suppressions and opt-in allow the library's internal helpers imported below.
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

object ReadSerializer : GeneratedSerializer<ReadMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.Read", this, 4).apply {
        this.addElement("id", false)
        this.addElement("path", false)
        this.addElement("offset", false)
        this.addElement("length", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer(), Long.serializer(), Int.serializer())
    }

    override fun serialize(encoder: Encoder, value: ReadMessage) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.path)
        structure.encodeLongElement(descriptor, 2, value.offset)
        structure.encodeIntElement(descriptor, 3, value.length)
        structure.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): ReadMessage {
        // One bit per element: 1 for id, 2 for path, 4 for offset and 8 for length. A value of 15
        // means all four arrived.
        var seen = 0
        var id = 0
        var path: String? = null
        var offset = 0L
        var length = 0
        val structure = decoder.beginStructure(descriptor)
        while (true) {
            // Stops on -1, the decoder's end marker. An index outside 0 to 3 throws
            // UnknownFieldException, and a repeated index overwrites the earlier value.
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
                    length = structure.decodeIntElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // All four elements are required
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        // Example: if offset is missing, seen is 11, and 11 and 15 is 11, so the check above
        // throws. Passing the check means path was assigned.
        return ReadMessage(id, path!!, offset, length)
    }
}
