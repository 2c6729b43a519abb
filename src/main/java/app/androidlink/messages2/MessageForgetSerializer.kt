/*
 * Reads and writes a Forget as a structure with one required string element, id. Decoding collects
 * that field and a bit mask of what was seen, then passes both to Forget's seen-bits constructor.
 * That constructor throws a missing-field error when id never appeared. Encoding always writes id.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MessageForgetSerializer : GeneratedSerializer<Forget> {
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): Forget {
        val descriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var flags = 0
        var more = true
        while (more) {
            // Index -1 means the decoder has no more elements, and any index other than 0 or -1
            // ends decoding with UnknownFieldException. If id appears twice, the later value wins.
            val index = input.decodeElementIndex(descriptor = descriptor)
            when (index) {
                0 -> {
                    id = input.decodeStringElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    flags = flags or 0x1
                }
                -1 -> more = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: input without id leaves flags at 0, so the constructor throws before reaching
        // id!!.
        return Forget(flags, id)
    }

    override fun serialize(encoder: Encoder, value: Forget) {
        val forget = value
        val id = forget.id
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = id
        )
        output.endStructure(descriptor)
    }

    /**
     * The element order here fixes the indexes used above, so id must stay at index 0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.MessageMessage.Forget",
        this,
        1
    ).apply {
        addElement(
            name = "id",
            isOptional = false
        )
    }
}
