/*
 * Converts a TextDesk to and from a structure of two optional list elements, drafts and toFinish,
 * whose serializers come from lazy entries 0 and 1 of TextDesk.c. Decoding takes elements in
 * whatever order the decoder reports them and records one bit per field seen. It then hands the
 * bits and values to TextDesk's three-argument constructor. Encoding leaves out a list that equals
 * an empty list unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TextDeskSerializer : GeneratedSerializer<TextDesk> {
    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! and the casts need both entries to be non-null and to hold serializers; a null
        // entry throws NullPointerException here and in both other methods.
        return arrayOf(TextDesk.c[0]!!.value as KSerializer<*>, TextDesk.c[1]!!.value as KSerializer<*>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TextDesk {
        val descriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Fields absent from the input stay null, and bits 0x1 and 0x2 in flags record which
        // fields were read.
        var drafts: List<Any>? = null
        var toFinish: List<Any>? = null
        var flags = 0
        var more = true
        while (more) {
            val index = input.decodeElementIndex(descriptor = descriptor)
            when (index) {
                0 -> {
                    // The list read so far is passed as previousValue, so a repeated key reaches
                    // the decoder along with the earlier result.
                    drafts = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = TextDesk.c[0]!!.value as KSerializer<List<Any>>,
                        previousValue = drafts
                    )
                    flags = flags or 0x1
                }
                1 -> {
                    toFinish = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = TextDesk.c[1]!!.value as KSerializer<List<Any>>,
                        previousValue = toFinish
                    )
                    flags = flags or 0x2
                }
                -1 -> more = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: input holding only toFinish gives flags 0x2 and leaves drafts null.
        return TextDesk(flags, drafts, toFinish)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TextDesk) {
        val desk = value
        val drafts = desk.drafts
        val toFinish = desk.toFinish
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The comparison is structural, so any empty list is skipped: drafts = [] writes nothing
        // unless shouldEncodeElementDefault returns true, while a one-item list is always written.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 0) || drafts != emptyList<Any>()) {
            output.encodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = TextDesk.c[0]!!.value as KSerializer<List<Any>>,
                value = drafts
            )
        }
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 1) || toFinish != emptyList<Any>()) {
            output.encodeSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = TextDesk.c[1]!!.value as KSerializer<List<Any>>,
                value = toFinish
            )
        }
        output.endStructure(descriptor)
    }

    /**
     * Element order fixes the indexes 0 and 1 used above. Both elements are marked optional, so
     * input with neither is accepted by this serializer.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.TextDesk",
        this,
        2
    ).apply {
        addElement(
            name = "drafts",
            isOptional = true
        )
        addElement(
            name = "toFinish",
            isOptional = true
        )
    }
}
