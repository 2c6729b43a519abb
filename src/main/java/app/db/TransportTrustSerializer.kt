/*
 * Reads and writes TrustMessage as a one-element structure holding the boolean linked, following
 * the pattern the serialization plugin generates. deserialize passes the flag, together with a
 * bitmask of the elements it saw, to the TrustMessage constructor, and serialize writes the flag
 * every time.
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

/** Serializer for [TrustMessage], carrying its single `linked` flag. */
object TransportTrustSerializer : GeneratedSerializer<TrustMessage> {
    /**
     * The only element, linked, is marked required (false), so index 0 is the only index
     * deserialize accepts.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "app.androidlink.link.domain.TransportMessage.Trust",
            TransportTrustSerializer,
            1
        ).apply {
            addElement("linked", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)

    override fun deserialize(decoder: Decoder): TrustMessage {
        val input = decoder.beginStructure(descriptor)
        var more = true
        var seen = 0
        // If the input holds no element, linked stays false and seen stays 0; reading the flag
        // sets seen to 0x01.
        var linked = false
        while (more) {
            // Any index other than DECODE_DONE or 0 throws UnknownFieldException, which ends
            // decoding before endStructure runs.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> more = false
                0 -> {
                    linked = input.decodeBooleanElement(descriptor, 0)
                    seen = seen or 0x01
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return TrustMessage(seen, linked)
    }

    override fun serialize(encoder: Encoder, value: TrustMessage) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.linked)
        output.endStructure(descriptor)
    }
}
