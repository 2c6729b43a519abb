/*
 * Serializer for PinHash, which has three required elements: salt, iterations and hash. Decoding
 * loops over element indices, stores each value and sets one bit per element in a mask. After the
 * structure ends, the mask must equal 0x7, or a MissingFieldException is thrown. Encoding writes
 * all three elements in index order.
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
object PinHashSerializer : GeneratedSerializer<PinHash> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.remote.domain.PinHash", this, 3).apply {
        addElement("salt", false)
        addElement("iterations", false)
        addElement("hash", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): PinHash {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bit 0x1 marks salt, bit 0x2 marks iterations and bit 0x4 marks hash.
        var seen = 0
        var decodeDone = false
        var salt: String? = null
        // The 0 is only a placeholder. The mask check rejects any input that never sets this
        // element.
        var iterations = 0
        var hash: String? = null
        while (!decodeDone) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> { salt = composite.decodeStringElement(desc, 0); seen = seen or 0x1 }
                1 -> { iterations = composite.decodeIntElement(desc, 1); seen = seen or 0x2 }
                2 -> { hash = composite.decodeStringElement(desc, 2); seen = seen or 0x4 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // All three fields are required.
        if ((seen and 0x7) != 0x7) throwMissingFieldException(seen, 0x7, desc)
        // The non-null assertions hold because bits 0x1 and 0x4 passed the check. For example,
        // input with only salt and hash gives seen 0x5, and 0x5 and 0x7 is 0x5, so it throws
        // before reaching this line.
        return PinHash(salt!!, iterations, hash!!)
    }

    override fun serialize(encoder: Encoder, value: PinHash) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.salt)
        composite.encodeIntElement(desc, 1, value.iterations)
        composite.encodeStringElement(desc, 2, value.hash)
        composite.endStructure(desc)
    }
}
