/*
 * Turns DeleteMessage into five indexed elements and back, with id and title required and
 * messages, snippet and address optional. Decoding loops over element indices until the decoder
 * signals the end, stores each value and sets bit 1 shl index in a mask; the DeleteMessage
 * companion factory then checks that mask and applies defaults. Encoding writes elements in index
 * order and leaves out an optional one equal to its default, unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object DeleteSerializer : GeneratedSerializer<DeleteMessage> {
    /**
     * The optional flags here match the defaults the companion factory fills in, and these element
     * names are what a missing-field error reports.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.TextMessage.Delete", this, 5).apply {
        addElement("id", false)
        addElement("messages", true)
        addElement("title", false)
        addElement("snippet", true)
        addElement("address", true)
    }
    /**
     * The order must match the element indices; slot 1 reuses the shared lazy list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), DeleteMessage.serializers[1]!!.value, String.serializer(), String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): DeleteMessage = decoder.beginStructure(descriptor).let {
        var bitMask0 = 0
        var local0: String? = null
        var local1: List<ChatMessage>? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var flag = true
        while(flag) {
            // Elements may arrive in any order; -1 ends the loop and an index outside 0..4 throws
            // UnknownFieldException.
            val index = it.decodeElementIndex(descriptor)
            when(index) {
                0 -> {
                    local0 = it.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = it.decodeSerializableElement(descriptor, 1, DeleteMessage.serializers[1]!!.value as KSerializer<List<ChatMessage>>, local1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 = it.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    local3 = it.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    // The address may be an explicit null; the bit is still set, so an explicit
                    // null and an absent field both end as null.
                    local4 = it.decodeNullableSerializableElement(descriptor, 4, String.serializer(), local4)
                    bitMask0 = bitMask0 or 16
                }
                -1 -> {
                    flag = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        it.endStructure(descriptor)
        DeleteMessage(bitMask0, local0, local1, local2, local3, local4 as String?)
    }

    override fun serialize(encoder: Encoder, value: DeleteMessage) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val serializationStrategies = DeleteMessage.serializers
        // local1 is the address, local2 the snippet and local3 the messages, which is not element
        // order.
        val local0 = value.id
        val local1 = value.address
        val local2 = value.snippet
        val local3 = value.messages
        output.encodeStringElement(serialDesc, 0, local0)
        // An empty messages list is left out unless the format encodes defaults, so decoding it
        // again gives the same empty list through the factory.
        if(output.shouldEncodeElementDefault(serialDesc, 1) || local3 != emptyList<ChatMessage>()) {
            output.encodeSerializableElement(serialDesc, 1, serializationStrategies[1]!!.value as KSerializer<List<ChatMessage>>, local3)
        }
        output.encodeStringElement(serialDesc, 2, value.title)
        // A snippet equal to "" is skipped the same way and comes back as "" from the factory.
        if(output.shouldEncodeElementDefault(serialDesc, 3) || local2 != "") {
            output.encodeStringElement(serialDesc, 3, local2)
        }
        if(output.shouldEncodeElementDefault(serialDesc, 4) || local1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), local1)
        }
        output.endStructure(serialDesc)
    }
}
