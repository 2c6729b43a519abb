/*
 * Encodes a Done as a one-element structure holding its id at index 0, and rebuilds a Done from
 * that structure. The descriptor, childSerializers and the index used in serialize and deserialize
 * must stay aligned. The file-level suppressions and opt-in allow the library's internal helpers
 * imported below.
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

object DoneSerializer : GeneratedSerializer<Done> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.Done", this, 1).apply {
        this.addElement("id", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer())
    }

    override fun serialize(encoder: Encoder, value: Done) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.id)
        structure.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): Done {
        // Mask of the elements read. Only bit 1 exists, so the plain assignment of 1 below has the
        // same effect as or-ing it in.
        var seen = 0
        var identifier = 0
        val structure = decoder.beginStructure(descriptor)
        // Reads indices until the decoder returns -1. Any index other than 0 throws
        // UnknownFieldException.
        while (true) {
            when(val index = structure.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    identifier = structure.decodeIntElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // The id element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        return Done(identifier)
    }
}
