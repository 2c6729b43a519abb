/*
 * Encodes a StatMessage as two elements, id at index 0 and path at index 1, and rebuilds the
 * message from them. Formats address elements by these positions and names. The descriptor, the
 * childSerializers array and the indices in serialize and deserialize must therefore change
 * together. The suppressions and opt-in admit the library's internal helpers.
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

object StatSerializer : GeneratedSerializer<StatMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.Stat", this, 2).apply {
        this.addElement("id", false)
        this.addElement("path", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer())
    }

    override fun serialize(encoder: Encoder, value: StatMessage) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.path)
        structure.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): StatMessage {
        // Bit 1 marks id as read and bit 2 marks path as read. The two elements may arrive in
        // either order.
        var seen = 0
        var id = 0
        var path: String? = null
        val structure = decoder.beginStructure(descriptor)
        while (true) {
            // Ends on -1. Any index other than 0 or 1 throws UnknownFieldException.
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
        // Example: a structure holding only id leaves seen at 1, so the check throws. Any path
        // that reaches this line was set together with bit 2.
        return StatMessage(id, path!!)
    }
}
