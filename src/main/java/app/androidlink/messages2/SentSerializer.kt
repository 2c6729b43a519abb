/*
 * Converts SentMessage to a three-element structure (nonce, status, reason) and back, with only
 * reason optional. Decoding reads indexed elements until the decoder reports the end and sets bit
 * 1 shl index for each one, then hands the mask to SentMessage's factory, which requires bits 1
 * and 2. Encoding always writes nonce and status, and writes reason only when it is non-null or
 * the format asks for defaults.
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

internal object SentSerializer : GeneratedSerializer<SentMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.TextMessage.Sent", this, 3).apply {
        addElement("nonce", false)
        addElement("status", false)
        addElement("reason", true)
    }
    /**
     * The order matches the element indices; status reuses the lazily built serializer in
     * SentMessage.serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), SentMessage.serializers[1]!!.value, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): SentMessage = decoder.beginStructure(descriptor).let {
        var bitMask0 = 0
        var local0: String? = null
        var local1: MessageStatus? = null
        var local2: String? = null
        var flag = true
        while(flag) {
            // -1 ends the loop; an index other than 0, 1 or 2 throws UnknownFieldException.
            val index = it.decodeElementIndex(descriptor)
            when(index) {
                0 -> {
                    local0 = it.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = it.decodeSerializableElement(descriptor, 1, SentMessage.serializers[1]!!.value as KSerializer<MessageStatus>, local1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // An explicit null reason still sets bit 4, but the factory gives null either
                    // way.
                    local2 = it.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
                    bitMask0 = bitMask0 or 4
                }
                -1 -> {
                    flag = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        it.endStructure(descriptor)
        SentMessage(bitMask0, local0, local1, local2 as String?)
    }

    override fun serialize(encoder: Encoder, value: SentMessage) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val serializationStrategies = SentMessage.serializers
        val local0 = value.nonce
        // local1 holds the reason, not the status.
        val local1 = value.reason
        output.encodeStringElement(serialDesc, 0, local0)
        output.encodeSerializableElement(serialDesc, 1, serializationStrategies[1]!!.value as KSerializer<MessageStatus>, value.status)
        // A null reason is the default, so with default encoding off it is left out, and decoding
        // restores null through the factory.
        if(output.shouldEncodeElementDefault(serialDesc, 2) || local1 != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), local1)
        }
        output.endStructure(serialDesc)
    }
}
