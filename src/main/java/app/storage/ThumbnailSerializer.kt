/*
 * Encodes a ThumbnailMessage as three elements (id, path and size at indices 0 to 2) and decodes
 * them back in any order. The descriptor, childSerializers and every encode and decode call use
 * the same indices, so reordering one means reordering all. The suppressions and opt-in let the
 * code reach the library's internal helpers imported below.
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

object ThumbnailSerializer : GeneratedSerializer<ThumbnailMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.Thumbnail", this, 3).apply {
        this.addElement("id", false)
        this.addElement("path", false)
        this.addElement("size", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer(), Int.serializer())
    }

    override fun serialize(encoder: Encoder, value: ThumbnailMessage) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.path)
        structure.encodeIntElement(descriptor, 2, value.size)
        structure.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): ThumbnailMessage {
        // Bits 1, 2 and 4 mark id, path and size as read. A value of 7 means all three arrived.
        var seen = 0
        var id = 0
        var path: String? = null
        var size = 0
        val structure = decoder.beginStructure(descriptor)
        while (true) {
            // Loops until -1. An unknown index throws, and a repeated index overwrites the value
            // read before.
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
                    size = structure.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // All three elements are required
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
        // Example: if size is missing, seen is 3, and 3 and 7 is 3, so the check throws. Reaching
        // this line means path was assigned.
        return ThumbnailMessage(id, path!!, size)
    }
}
