/*
 * Reads and writes AnswerMessage as a one-element structure holding the boolean go, following the
 * pattern the serialization plugin generates. The decoded flag goes to the AnswerMessage
 * constructor together with a bitmask of the elements seen, and encoding writes go every time.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.db

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [AnswerMessage], carrying its single `go` flag. */
object UsbAnswerSerializer : GeneratedSerializer<AnswerMessage> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "app.androidlink.link.domain.UsbMessage.Answer",
            UsbAnswerSerializer,
            1
        ).apply {
            // go is required (false) and sits at index 0, the index that both deserialize and
            // serialize use.
            addElement("go", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)

    override fun deserialize(decoder: Decoder): AnswerMessage {
        val input = decoder.beginStructure(descriptor)
        var more = true
        var seen = 0
        // If the input has no go element, go stays false and seen stays 0; reading it sets bit
        // 0x01.
        var go = false
        while (more) {
            // The loop runs until DECODE_DONE; an index other than 0 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> more = false
                0 -> {
                    go = input.decodeBooleanElement(descriptor, 0)
                    seen = seen or 0x01
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Reached only after the loop has seen DECODE_DONE.
        input.endStructure(descriptor)
        return AnswerMessage(seen, go)
    }

    override fun serialize(encoder: Encoder, value: AnswerMessage) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.go)
        output.endStructure(descriptor)
    }
}
