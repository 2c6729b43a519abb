/*
 * Hand-written serializer for Drafts, a structure with one required element, drafts, whose list
 * serializer comes from Drafts.childSerializers at position 0. Decoding loops until DECODE_DONE,
 * keeps the decoded list and a one-bit seen flag, and passes both to the flag-taking constructor
 * of Drafts. Encoding always writes the list.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object TextMessageDraftsSerializer : GeneratedSerializer<Drafts> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.TextMessage.Drafts",
        this,
        1
    ).also {
        it.addElement("drafts", isOptional = false)
    }

    /**
     * Takes the element serializer from Drafts.childSerializers instead of building a new one, so
     * the descriptor's child and the decode and encode paths share one source.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(Drafts.childSerializers[0].value)

    override fun deserialize(decoder: Decoder): Drafts {
        val composite = decoder.beginStructure(descriptor)
        val serializers = Drafts.childSerializers
        var drafts: List<*>? = null
        var reading = true
        var seen = 0
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    drafts = composite.decodeSerializableElement(
                        descriptor, 0, serializers[0].value as KSerializer<List<*>>, drafts
                    )
                    // Plain assignment is enough because there is a single element. seen is 0 if
                    // drafts never arrived and 1 otherwise, even if the element repeats.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return Drafts(seen, drafts)
    }

    override fun serialize(encoder: Encoder, value: Drafts) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor, 0, Drafts.childSerializers[0].value as KSerializer<Any?>, value.drafts
        )
        composite.endStructure(descriptor)
    }

}
