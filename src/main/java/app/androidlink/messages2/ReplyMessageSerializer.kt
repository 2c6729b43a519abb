/*
 * Hand-written serializer for Reply, with three required string elements: id, text and nonce at
 * indexes 0, 1 and 2. deserialize reads elements in any order into locals, marks each one found as
 * a bit in a mask, and passes the mask and values to Reply's mask-taking constructor. serialize
 * always writes all three in index order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ReplyMessageSerializer : GeneratedSerializer<Reply> {

    /**
     * The element count of 3 matches the three addElement calls. None of the elements is optional,
     * so serialize never skips one.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.MessageMessage.Reply",
        this,
        3
    ).also {
        it.addElement("id", isOptional = false)
        it.addElement("text", isOptional = false)
        it.addElement("nonce", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): Reply {
        val composite = decoder.beginStructure(descriptor)
        var id: String? = null
        var reading = true
        // Bits 1, 2 and 4 stand for id, text and nonce. With all three present seen is 7; input
        // missing nonce leaves 3, with nonce null.
        var seen = 0
        var text: String? = null
        var nonce: String? = null
        while (reading) {
            // Any index other than 0, 1, 2 or DECODE_DONE throws UnknownFieldException. A repeated
            // element overwrites the earlier string.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    text = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    nonce = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return Reply(seen, id, text, nonce)
    }

    override fun serialize(encoder: Encoder, value: Reply) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.text)
        composite.encodeStringElement(descriptor, 2, value.nonce)
        composite.endStructure(descriptor)
    }

}
