/*
 * Encodes an ErrorMessage as two elements, an Int id at index 0 and a String reason at index 1,
 * and rebuilds the message from them. The descriptor order, the childSerializers order and the
 * indices in serialize and deserialize match one to one. The suppressions and opt-in let the code
 * call the library's internal descriptor and missing-field helpers.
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

object ErrorSerializer : GeneratedSerializer<ErrorMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.Error", this, 2).apply {
        this.addElement("id", false)
        this.addElement("reason", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), String.serializer())
    }

    override fun serialize(encoder: Encoder, value: ErrorMessage) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.reason)
        structure.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): ErrorMessage {
        // Records which elements arrived: bit 1 for id and bit 2 for reason. Example: if only
        // reason is present, seen is 2, and 2 and 3 is 2, not 3, so decoding throws for id.
        var seen = 0
        var id = 0
        var reason: String? = null
        val structure = decoder.beginStructure(descriptor)
        while (true) {
            when(val index = structure.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    id = structure.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    reason = structure.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // Both elements are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // reason is non-null here because bit 2 is set only right after reason is assigned.
        return ErrorMessage(id, reason!!)
    }
}
