/*
 * Reads and writes PinResult through kotlinx.serialization as a structure of four elements: a
 * required string result and the optional, nullable triesLeft, retryAt and waitMs. The descriptor
 * fixes the element names and indices, and childSerializers lists one serializer per index in the
 * same order. Both deserialize and serialize address elements by those indices. Decoding accepts
 * elements in any order and records the ones it has seen in a bitmask. Encoding always writes
 * result and skips null optional elements unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.androidlink.mac

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PinResultSerializer : GeneratedSerializer<PinResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.androidlink.remote.domain.RemoteMessage.PinResult", PinResultSerializer, 4).apply {
            // Declaration order gives the indices 0 to 3. Every when branch, every encode call and
            // every childSerializers entry relies on these indices.
            addElement("result", isOptional = false)
            addElement("triesLeft", isOptional = true)
            addElement("retryAt", isOptional = true)
            addElement("waitMs", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The optional elements use nullable serializers because each of them may be null in
        // PinResult.
        return arrayOf(StringSerializer, IntSerializer.nullable, LongSerializer.nullable, LongSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): PinResult {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        var result: String? = null
        var triesLeft: Int? = null
        var retryAt: Long? = null
        var waitMs: Long? = null
        // Bit n is set once element n is read. For example, reading result and waitMs gives 0x1 or
        // 0x8 = 0x9.
        var indexFieldBits = 0
        var keepDecoding = true
        while (keepDecoding) {
            // The call returns -1 once the structure has no more elements, which ends the loop.
            // Any other index outside 0 to 3 is rejected.
            val elementIndex = decoder.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> {
                    keepDecoding = false
                }
                0 -> {
                    result = decoder.decodeStringElement(descriptor, 0)
                    indexFieldBits = indexFieldBits or 0x1
                }
                1 -> {
                    triesLeft = decoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, triesLeft)
                    indexFieldBits = indexFieldBits or 0x2
                }
                2 -> {
                    retryAt = decoder.decodeNullableSerializableElement(descriptor, 2, LongSerializer, retryAt)
                    indexFieldBits = indexFieldBits or 0x4
                }
                3 -> {
                    waitMs = decoder.decodeNullableSerializableElement(descriptor, 3, LongSerializer, waitMs)
                    indexFieldBits = indexFieldBits or 0x8
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        decoder.endStructure(descriptor)
        // result is required
        if ((indexFieldBits and 0x1) == 0) throwMissingFieldException(indexFieldBits, 0x1, descriptor)
        // result is non-null here because bit 0x1 is set only after decodeStringElement has
        // assigned it. Optional elements that were absent stay null.
        return PinResult(result!!, triesLeft, retryAt, waitMs)
    }

    override fun serialize(encoder: Encoder, value: PinResult, ) {
        val descriptor = descriptor
        val structureEncoder = encoder.beginStructure(descriptor)
        structureEncoder.encodeStringElement(descriptor, 0, value.result)
        // A null optional element is left out of the output, so decoding it again yields null
        // through the initial value in deserialize.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || value.triesLeft != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.triesLeft)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || value.retryAt != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.retryAt)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.waitMs != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 3, LongSerializer, value.waitMs)
        }
        structureEncoder.endStructure(descriptor)
    }
}
