/*
 * Hand-written kotlinx.serialization serializer for ChatMessage, with seven elements of which only
 * text and time are required. The descriptor fixes each element's index and name, and
 * childSerializers, deserialize and serialize all address elements by those same indexes. Decoding
 * records which indexes arrived as a bit mask and hands that mask, with the values, to
 * ChatMessage's mask-taking constructor. Encoding always writes text and time, and writes each
 * optional element only when it differs from its default or the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ChatMessageSerializer : GeneratedSerializer<ChatMessage> {

    /**
     * The element count passed here, 7, equals the number of addElement calls below, and indexes 0
     * to 6 follow their order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.ChatMessage",
        this,
        7
    ).also {
        it.addElement("sender", isOptional = true)
        it.addElement("text", isOptional = false)
        it.addElement("time", isOptional = false)
        it.addElement("fromMe", isOptional = true)
        it.addElement("id", isOptional = true)
        it.addElement("status", isOptional = true)
        it.addElement("photos", isOptional = true)
    }

    /**
     * Entries follow descriptor indexes 0 to 6. status and photos are taken from
     * ChatMessage.childSerializers at positions 5 and 6, so this array and the decode and encode
     * paths read them from one place. status is wrapped as nullable; photos is not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ChatMessage.childSerializers
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(
            stringSerializer.nullable,
            stringSerializer,
            Long.serializer(),
            Boolean.serializer(),
            stringSerializer.nullable,
            (serializers[5].value as KSerializer<Any>).nullable,
            serializers[6].value
        )
    }

    override fun deserialize(decoder: Decoder): ChatMessage {
        val composite = decoder.beginStructure(descriptor)
        val serializers = ChatMessage.childSerializers
        var status: MessageStatus? = null
        var sender: String? = null
        var text: String? = null
        var id: String? = null
        var time = 0L
        // Bit n of seen is set when element n is decoded. For example, input holding only text and
        // time gives 2 or 4 = 6, and sender, fromMe, id, status and photos keep the starting
        // values set here.
        var seen = 0
        var fromMe = false
        var reading = true
        var photos: List<*>? = null
        // Elements may come in any order, and the loop ends only at DECODE_DONE. Any index outside
        // 0 to 6 throws UnknownFieldException. A repeated string, long or boolean element replaces
        // the earlier value, while nullable and list elements receive the earlier value as their
        // previous value.
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    sender = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), sender)
                    seen = seen or 1
                }
                1 -> {
                    text = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    time = composite.decodeLongElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    fromMe = composite.decodeBooleanElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    id = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), id)
                    seen = seen or 0x10
                }
                5 -> {
                    status = composite.decodeNullableSerializableElement(
                        descriptor, 5, serializers[5].value as KSerializer<MessageStatus>, status
                    )
                    seen = seen or 0x20
                }
                6 -> {
                    photos = composite.decodeSerializableElement(
                        descriptor, 6, serializers[6].value as KSerializer<List<*>>, photos
                    )
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // This method makes no required-field check: text may still be null here, and the mask
        // goes to ChatMessage together with the values.
        return ChatMessage(seen, sender, text, time, fromMe, id, status, photos)
    }

    override fun serialize(encoder: Encoder, value: ChatMessage) {
        val sender = value.sender
        val composite = encoder.beginStructure(descriptor)
        val serializers = ChatMessage.childSerializers
        // Optional elements are written only when shouldEncodeElementDefault allows it or the
        // value differs from its default: null sender, false fromMe, null id, null status or an
        // empty photos list.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || sender != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), sender)
        }
        val text = value.text
        val photos = value.photos
        val status = value.status
        val id = value.id
        val fromMe = value.fromMe
        composite.encodeStringElement(descriptor, 1, text)
        composite.encodeLongElement(descriptor, 2, value.time)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || fromMe) {
            composite.encodeBooleanElement(descriptor, 3, fromMe)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || id != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), id)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || status != null) {
            composite.encodeNullableSerializableElement(
                descriptor, 5, serializers[5].value as KSerializer<MessageStatus>, status
            )
        }
        // List equality makes any empty photos list count as the default, so it is skipped. A
        // message with null sender, false fromMe, null id, null status and no photos encodes just
        // text and time.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || photos != emptyList<Any?>()) {
            composite.encodeSerializableElement(descriptor, 6, serializers[6].value as KSerializer<Any?>, photos)
        }
        composite.endStructure(descriptor)
    }

}
