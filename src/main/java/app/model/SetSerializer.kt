/*
 * Reads and writes SetMessage as a three-field structure named on, until and only, of which only
 * on is required. deserialize walks the element indices the decoder reports, records each field it
 * sees in a bit mask, and fails if on never appeared. serialize always writes on and writes the
 * other two only when they differ from their defaults or the format asks for defaults. The
 * file-level suppression lets the code reach the library's internal descriptor and missing-field
 * helpers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SetSerializer : GeneratedSerializer<SetMessage> {
    /**
     * Element order fixes indices 0 to 2 for both directions, and the count of 3 must equal the
     * number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "app.androidlink.dnd.domain.DndMessage.Set",
            SetSerializer,
            3,
        ).apply {
            addElement("on", false)
            addElement("until", true)
            addElement("only", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Boolean.serializer(),
            Long.serializer().nullable,
            Boolean.serializer(),
        )

    override fun deserialize(decoder: Decoder): SetMessage {
        val composite = decoder.beginStructure(descriptor)
        // Bit 0x1 marks on, 0x2 marks until and 0x4 marks only, but only 0x1 is checked
        // afterwards; for example, a body {"until":5} leaves bits at 0x2 and throws.
        var bits = 0x0
        var on = false
        var until: Long? = null
        var only = false
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0
                -> {
                    on = composite.decodeBooleanElement(descriptor, 0)
                    bits = bits or 0x1
                }

                1
                -> {
                    // Accepts an explicit JSON null as well as a number, and passes the current
                    // value as the previous one.
                    until =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            Long.serializer(),
                            until,
                        )
                    bits = bits or 0x2
                }

                2
                -> {
                    only = composite.decodeBooleanElement(descriptor, 2)
                    bits = bits or 0x4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // on has no default, so a missing on fails instead of quietly becoming false.
        if (0x1 != bits and 0x1) throwMissingFieldException(bits, 0x1, descriptor)
        return SetMessage(on, until, only)
    }

    override fun serialize(
        encoder: Encoder,
        value: SetMessage,
    ) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.on)
        // A null until is left out unless defaults are encoded, and decoding the missing field
        // restores null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) ||
            value.until != null
        ) {
            composite.encodeNullableSerializableElement(
                descriptor,
                1,
                Long.serializer(),
                value.until,
            )
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) ||
            value.only
        ) {
            composite.encodeBooleanElement(descriptor, 2, value.only)
        }
        composite.endStructure(descriptor)
    }
}
