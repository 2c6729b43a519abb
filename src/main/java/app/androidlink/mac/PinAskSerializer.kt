/*
 * Serializer for PinAsk, which has two optional nullable Long elements, retryAt and waitMs.
 * Because neither element is required, decoding keeps no mask and any element missing from the
 * input stays null. Encoding leaves out null elements unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.mac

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
internal object PinAskSerializer : GeneratedSerializer<PinAsk> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.remote.domain.RemoteMessage.PinAsk", this, 2).apply {
        addElement("retryAt", true)
        addElement("waitMs", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer().nullable, Long.serializer().nullable)

    override fun deserialize(decoder: Decoder): PinAsk {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var decodeDone = false
        var retryAt: Long? = null
        var waitMs: Long? = null
        while (!decodeDone) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                // The value read so far is passed as the previous value. For a Long, a newly read
                // value simply replaces it.
                0 -> retryAt = composite.decodeNullableSerializableElement(desc, 0, Long.serializer(), retryAt)
                1 -> waitMs = composite.decodeNullableSerializableElement(desc, 1, Long.serializer(), waitMs)
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // An empty object {} decodes to PinAsk(null, null) without error.
        return PinAsk(retryAt, waitMs)
    }

    override fun serialize(encoder: Encoder, value: PinAsk) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        // shouldEncodeElementDefault asks the format whether to write an element that still holds
        // its default. With JSON it is true only when encodeDefaults is on, so PinAsk(5000, null)
        // normally encodes as {"retryAt":5000}.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.retryAt != null) composite.encodeNullableSerializableElement(desc, 0, Long.serializer(), value.retryAt)
        if (composite.shouldEncodeElementDefault(desc, 1) || value.waitMs != null) composite.encodeNullableSerializableElement(desc, 1, Long.serializer(), value.waitMs)
        composite.endStructure(desc)
    }
}
