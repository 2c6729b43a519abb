/*
 * Reads and writes PendingMessage as seven elements: three required (id, conversation, title) and
 * four optional (messages, snippet, address, requested). deserialize walks the element indexes,
 * keeps each decoded value in a local, sets its seen bit from 1 to 64, and calls PendingMessage's
 * seen-mask factory. messages is read and written through the lazy list serializer at
 * PendingMessage.childSerializers[2], which both directions share. serialize writes the required
 * strings on every call, and writes the optional ones only when they differ from their defaults or
 * the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.LongSerializer

object ToFinishSerializer : GeneratedSerializer<PendingMessage> {
    /**
     * Descriptor order fixes indexes 0 to 6 for deserialize and serialize. messages, snippet, address and requested
     * are the optional ones.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.ToFinish", this, 7).apply {
        addElement("id", false)
        addElement("conversation", false)
        addElement("messages", true)
        addElement("title", false)
        addElement("snippet", true)
        addElement("address", true)
        addElement("requested", true)
    }

    /**
     * Entries must follow descriptor order. [2] comes from PendingMessage.childSerializers, the
     * same entry deserialize and serialize use for messages.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* [0] = */ StringSerializer,
        /* [1] = */ StringSerializer,
        /* [2] = */ PendingMessage.childSerializers[2]!!.value,
        /* [3] = */ StringSerializer,
        /* [4] = */ StringSerializer,
        /* [5] = */ StringSerializer.nullable,
        /* [6] = */ LongSerializer,
    )

    override fun deserialize(decoder: Decoder): PendingMessage {
        val descriptor = descriptor
        var id: String? = null
        var conversation: String? = null
        var messages: List<Any?>? = null
        var title: String? = null
        var snippet: String? = null
        var address: String? = null
        // Stays 0 when requested is absent; 0 is also the value serialize skips.
        var requested: Long = 0
        var seen: Int = 0
        val inputComposite: CompositeDecoder = decoder.beginStructure(descriptor)
        // The array is read once per call. Only entry 2 is used, and its !! depends on that entry
        // being non-null.
        val childSerializers: Array<out Lazy<KSerializer<Any?>>?> = PendingMessage.childSerializers
        var doLoop = true
        while (doLoop) {
            // -1 ends the loop; any index outside 0 to 6 throws UnknownFieldException.
            when (val index: Int = inputComposite.decodeElementIndex(descriptor)) {
                -1 -> {
                    doLoop = false
                }
                0 -> {
                    id = inputComposite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    conversation = inputComposite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // The previous list is passed along, and the cast to List<Any?>? does not
                    // check element types.
                    messages = inputComposite.decodeSerializableElement(descriptor, 2, childSerializers[2]!!.value, messages) as List<Any?>?
                    seen = seen or 4
                }
                3 -> {
                    title = inputComposite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    // snippet is read with decodeStringElement, so unlike address it cannot arrive
                    // as null.
                    snippet = inputComposite.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    // An explicit null address sets bit 32 just as a present address does.
                    address = inputComposite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, address) as String?
                    seen = seen or 32
                }
                6 -> {
                    requested = inputComposite.decodeLongElement(descriptor, 6)
                    seen = seen or 64
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        inputComposite.endStructure(descriptor)
        // Example: id, conversation, title and requested present give seen 1 + 2 + 8 + 64 = 75,
        // while messages, snippet and address reach the call as null.
        return PendingMessage(seen, id, conversation, messages, title, snippet, address, requested)
    }

    override fun serialize(encoder: Encoder, value: PendingMessage) {
        val descriptor = descriptor
        val outputComposite: CompositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers: Array<out Lazy<KSerializer<Any?>>?> = PendingMessage.childSerializers
        // id and conversation are written before messages and title after it, so the writes follow
        // descriptor index order.
        outputComposite.encodeStringElement(descriptor, 0, value.id)
        outputComposite.encodeStringElement(descriptor, 1, value.conversation)
        // messages, snippet, address and requested are each skipped when they hold their defaults
        // (empty list, empty snippet, null, 0), unless shouldEncodeElementDefault(descriptor, 2) is true.
        if (outputComposite.shouldEncodeElementDefault(descriptor, 2) || value.messages != emptyList<Any?>()) {
            // The check uses List equality, so any list with no elements is skipped, whatever its
            // type.
            outputComposite.encodeSerializableElement(descriptor, 2, childSerializers[2]!!.value, value.messages)
        }
        outputComposite.encodeStringElement(descriptor, 3, value.title)
        // Only the exact empty string is skipped; a snippet of one space is written.
        if (outputComposite.shouldEncodeElementDefault(descriptor, 4) || value.snippet != "") {
            outputComposite.encodeStringElement(descriptor, 4, value.snippet)
        }
        // An empty address is not null, so it is written.
        if (outputComposite.shouldEncodeElementDefault(descriptor, 5) || value.address != null) {
            outputComposite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.address)
        }
        // Only exactly 0 is skipped; negative values are written.
        if (outputComposite.shouldEncodeElementDefault(descriptor, 6) || value.requested != 0L) {
            outputComposite.encodeLongElement(descriptor, 6, value.requested)
        }
        outputComposite.endStructure(descriptor)
    }
}
