/*
 * Reads and writes NewMessageBatch as three elements. conversation goes through
 * ConversationSummarySerializer, and messages and avatars go through the lazy serializers at
 * indexes 1 and 2 of NewMessageBatch.childSerializers. deserialize collects each decoded value
 * with a seen bit (1, 2, 4) and passes all of them to NewMessageBatch's seen-mask factory.
 * serialize always writes conversation and messages, and writes avatars only when it is non-empty
 * or the encoder asks for defaults. The descriptor marks conversation and messages as required and
 * avatars as optional.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object NewMessagesSerializer : GeneratedSerializer<NewMessageBatch> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.MessageMessage.New", this, 3).apply {
        addElement("conversation", false)
        addElement("messages", false)
        addElement("avatars", true)
    }

    /**
     * Entries follow descriptor order. [1] and [2] come from NewMessageBatch.childSerializers, the
     * same entries deserialize and serialize use, so the list and map serializers are defined in one place.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ConversationSummarySerializer,
        NewMessageBatch.childSerializers[1]!!.value,
        NewMessageBatch.childSerializers[2]!!.value,
    )

    override fun deserialize(decoder: Decoder): NewMessageBatch {
        val descriptor = descriptor
        var conversation: ConversationSummary? = null
        var messages: List<Any?>? = null
        var avatars: Map<Any?, Any?>? = null
        var seen: Int = 0
        val inputComposite: CompositeDecoder = decoder.beginStructure(descriptor)
        // The array is read once per call. Each Lazy builds its serializer the first time its
        // value is read and reuses it after that, and the !! relies on entries 1 and 2 being
        // non-null.
        val childSerializers: Array<out Lazy<KSerializer<Any?>>?> = NewMessageBatch.childSerializers
        var doLoop = true
        while (doLoop) {
            when (val index: Int = inputComposite.decodeElementIndex(descriptor)) {
                -1 -> {
                    doLoop = false
                }

                0 -> {
                    conversation = inputComposite.decodeSerializableElement(
                        descriptor,
                        0,
                        ConversationSummarySerializer,
                        conversation,
                    ) as ConversationSummary?
                    seen = seen or 1
                }

                1 -> {
                    // The lazy serializer is typed KSerializer<Any?>, so the result needs the cast
                    // to List<Any?>?, and that cast does not check the element types.
                    messages = inputComposite.decodeSerializableElement(
                        descriptor,
                        1,
                        childSerializers[1]!!.value,
                        messages,
                    ) as List<Any?>?
                    seen = seen or 2
                }

                2 -> {
                    avatars = inputComposite.decodeSerializableElement(
                        descriptor,
                        2,
                        childSerializers[2]!!.value,
                        avatars,
                    ) as Map<Any?, Any?>?
                    seen = seen or 4
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }

        inputComposite.endStructure(descriptor)
        // Example: input with conversation and messages but no avatars gives seen 3, so avatars
        // reaches the call as null.
        return NewMessageBatch(seen, conversation, messages, avatars)
    }

    override fun serialize(encoder: Encoder, value: NewMessageBatch) {
        val descriptor = descriptor
        val outputComposite: CompositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers: Array<out Lazy<KSerializer<Any?>>?> = NewMessageBatch.childSerializers

        // conversation and messages are written on every call, in index order, with no default
        // check.
        outputComposite.encodeSerializableElement(descriptor, 0, ConversationSummarySerializer, value.conversation)
        outputComposite.encodeSerializableElement(descriptor, 1, childSerializers[1]!!.value, value.messages)

        // An empty avatars map is omitted unless shouldEncodeElementDefault(descriptor, 2) is true. A non-empty map is always
        // written.
        if (outputComposite.shouldEncodeElementDefault(descriptor, 2) || value.avatars != emptyMap<Any?, Any?>()) {
            outputComposite.encodeSerializableElement(descriptor, 2, childSerializers[2]!!.value, value.avatars)
        }

        outputComposite.endStructure(descriptor)
    }
}
