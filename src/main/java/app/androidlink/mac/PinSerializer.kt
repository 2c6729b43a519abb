/*
 * Serializer for Pin, the "remote.pin" message body, with two required elements, pin and remember.
 * The decode loop sets bit 0x1 for pin and bit 0x2 for remember. After endStructure, any mask
 * other than 0x3 raises MissingFieldException. Encoding always writes both elements.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.mac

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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PinSerializer : GeneratedSerializer<Pin> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.remote.domain.RemoteMessage.Pin", this, 2).apply {
        addElement("pin", false)
        addElement("remember", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): Pin {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var seen = 0
        var decodeDone = false
        var pin: String? = null
        // false is only a placeholder. A body without remember leaves bit 0x2 clear and is
        // rejected.
        var remember = false
        while (!decodeDone) {
            // Indices follow the descriptor order: 0 for pin and 1 for remember. Any other index
            // throws UnknownFieldException.
            val index = composite.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> { pin = composite.decodeStringElement(desc, 0); seen = seen or 0x1 }
                1 -> { remember = composite.decodeBooleanElement(desc, 1); seen = seen or 0x2 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Both fields are required.
        if ((seen and 0x3) != 0x3) throwMissingFieldException(seen, 0x3, desc)
        // pin!! cannot fail here, because bit 0x1 is set only after the string is read. A body of
        // {"pin":"1234"} alone gives seen 0x1 and throws above.
        return Pin(pin!!, remember)
    }

    override fun serialize(encoder: Encoder, value: Pin) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.pin)
        composite.encodeBooleanElement(desc, 1, value.remember)
        composite.endStructure(desc)
    }
}
