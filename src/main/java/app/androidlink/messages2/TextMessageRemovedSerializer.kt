/*
 * Converts a Removed to and from a structure with a required string id and an optional list,
 * messages, whose serializer is lazy entry 1 of Removed.c. Decoding records 0x1 for id and 0x2 for
 * messages. It passes these bits with the values, which are null when unread, to Removed's
 * three-argument constructor. Encoding always writes id, and writes messages only when it differs
 * from an empty list or the format encodes defaults.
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
object TextMessageRemovedSerializer : GeneratedSerializer<Removed> {
    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 uses the plain string serializer; only index 1 reads Removed.c, and that entry
        // must be non-null for the !! to pass.
        return arrayOf(String.serializer(), Removed.c[1]!!.value as KSerializer<*>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Removed {
        val descriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var messages: List<Any>? = null
        var flags = 0
        var more = true
        while (more) {
            val index = input.decodeElementIndex(descriptor = descriptor)
            when (index) {
                0 -> {
                    id = input.decodeStringElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    flags = flags or 0x1
                }
                1 -> {
                    // Passing the list read so far as previousValue lets a repeated messages key
                    // reach the decoder along with the earlier result.
                    messages = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = Removed.c[1]!!.value as KSerializer<List<Any>>,
                        previousValue = messages
                    )
                    flags = flags or 0x2
                }
                -1 -> more = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: input holding only id r1 gives flags 0x1 and leaves messages null.
        return Removed(flags, id, messages)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Removed) {
        val removed = value
        val id = removed.id
        val messages = removed.messages
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = id
        )
        // Any empty list equals emptyList(), so a Removed with no messages writes only id unless
        // defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 1) || messages != emptyList<Any>()) output.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = Removed.c[1]!!.value as KSerializer<List<Any>>,
            value = messages
        )
        output.endStructure(descriptor)
    }

    /**
     * Element order fixes id at index 0 and messages at index 1, matching the indexes above.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.TextMessage.Removed",
        this,
        2
    ).apply {
        addElement(
            name = "id",
            isOptional = false
        )
        addElement(
            name = "messages",
            isOptional = true
        )
    }
}
