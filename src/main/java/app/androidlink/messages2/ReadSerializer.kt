/*
 * Maps ReadMessage to a structure with one required string element "id" and back. Decoding reads
 * elements until the end marker, sets bit 1 when the id is seen, and leaves it to ReadMessage's
 * companion factory to reject a mask without that bit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object ReadSerializer : GeneratedSerializer<ReadMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.MessageMessage.Read", this, 1).apply {
        addElement("id", false)
    }
    /**
     * Formats use this to learn the type of element 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): ReadMessage = decoder.beginStructure(descriptor).let {
        var bitMask0 = 0
        var local0: String? = null
        var flag = true
        while(flag) {
            // -1 ends the loop; any index other than 0 throws UnknownFieldException.
            val index = it.decodeElementIndex(descriptor)
            when(index) {
                0 -> {
                    local0 = it.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                -1 -> {
                    flag = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        it.endStructure(descriptor)
        // With no id in the input, local0 stays null and the mask of 0 makes the factory throw
        // MissingFieldException.
        ReadMessage(bitMask0, local0)
    }

    override fun serialize(encoder: Encoder, value: ReadMessage) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // The id is written every time, since it has no default.
        output.encodeStringElement(serialDesc, 0, value.id)
        output.endStructure(serialDesc)
    }
}
