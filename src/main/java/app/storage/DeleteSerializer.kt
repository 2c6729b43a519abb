/*
 * Turns a DeleteMessage into a two-element structure and back, with id at index 0 and path at
 * index 1. The descriptor fixes the serial name and the element names. childSerializers gives one
 * serializer per index in the same order. serialize and deserialize both address elements by those
 * indices, so all of these must change together. The file-level suppressions and opt-in let the
 * code use the library's internal descriptor and missing-field helpers imported below.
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

object DeleteSerializer : GeneratedSerializer<DeleteMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.Delete", this, 2).apply {
        this.addElement("id", false)
        this.addElement("path", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer())
    }

    override fun serialize(encoder: Encoder, value: DeleteMessage) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.path)
        structure.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): DeleteMessage {
        // Bit mask of the elements read so far: bit 1 for id and bit 2 for path. Elements may
        // arrive in any order, and in this loop a repeated one overwrites the earlier value.
        var seen = 0
        var id = 0
        var path: String? = null
        val structure = decoder.beginStructure(descriptor)
        while (true) {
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
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // Both elements are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // Example: input holding only id leaves seen at 1, and 1 and 3 is 1, so the check above
        // throws and names path. Bit 2 is set only right after path is assigned, so path is
        // non-null here.
        return DeleteMessage(id, path!!)
    }
}
