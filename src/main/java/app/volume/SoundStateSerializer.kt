/*
 * Reads and writes SoundState through kotlinx.serialization as six elements, of which only level
 * is required. deserialize starts each optional field at the value of its constructor default, so
 * absent elements produce false, 0, false, null and an empty list. serialize leaves out any
 * optional element that still equals its default unless the format asks for defaults. The outputs
 * list serializer is taken from slot 5 of SoundState.serializers, so that table and this
 * serializer must keep the same indices. Decoding accepts elements in any order and tracks the
 * ones it has seen in a bitmask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.volume

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SoundStateSerializer : GeneratedSerializer<SoundState> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.androidlink.sound.domain.SoundMessage.State", SoundStateSerializer, 6).apply {
            addElement("level", isOptional = false)
            addElement("muted", isOptional = true)
            addElement("alertLevel", isOptional = true)
            addElement("alertMuted", isOptional = true)
            addElement("output", isOptional = true)
            addElement("outputs", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val elementSerializers = SoundState.serializers
        // The !! assumes that slot 5 of SoundState.serializers holds a lazy, which SoundState's
        // companion provides. output uses a nullable serializer, and the remaining entries are
        // primitive.
        return arrayOf(IntSerializer, BooleanSerializer, IntSerializer, BooleanSerializer, StringSerializer.nullable, elementSerializers[5]!!.value)
    }

    override fun deserialize(decoder: Decoder): SoundState {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        val elementSerializers = SoundState.serializers
        // These start values match the constructor defaults because any element missing from the
        // input keeps its start value.
        var level: Int = 0
        var muted: Boolean = false
        var alertLevel: Int = 0
        var alertMuted: Boolean = false
        var output: String? = null
        // outputs stays null until it is read and is turned into an empty list when the result is
        // built.
        var outputs: List<SoundOutput>? = null
        // Bit n is set when element n is read. For example, level and outputs give 0x21.
        var indexFieldBits = 0
        var keepDecoding = true
        while (keepDecoding) {
            val elementIndex = decoder.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> {
                    keepDecoding = false
                }
                0 -> {
                    level = decoder.decodeIntElement(descriptor, 0)
                    indexFieldBits = indexFieldBits or 0x1
                }
                1 -> {
                    muted = decoder.decodeBooleanElement(descriptor, 1)
                    indexFieldBits = indexFieldBits or 0x2
                }
                2 -> {
                    alertLevel = decoder.decodeIntElement(descriptor, 2)
                    indexFieldBits = indexFieldBits or 0x4
                }
                3 -> {
                    alertMuted = decoder.decodeBooleanElement(descriptor, 3)
                    indexFieldBits = indexFieldBits or 0x8
                }
                4 -> {
                    // An explicit null in the input decodes to null, the same result as leaving
                    // output out.
                    output = decoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer, output)
                    indexFieldBits = indexFieldBits or 0x10
                }
                5 -> {
                    // The current list is passed as the previous value. The unchecked cast relies
                    // on slot 5 being a serializer for a list of SoundOutput.
                    outputs = decoder.decodeSerializableElement(descriptor, 5, elementSerializers[5]!!.value as KSerializer<List<SoundOutput>>, outputs)
                    indexFieldBits = indexFieldBits or 0x20
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        decoder.endStructure(descriptor)
        // Input that holds only muted gives bits 0x2, which lacks 0x1, so a MissingFieldException
        // is thrown.
        if ((indexFieldBits and 0x1) == 0) throwMissingFieldException(indexFieldBits, 0x1, descriptor)
        return SoundState(level, muted, alertLevel, alertMuted, output, outputs ?: emptyList())
    }

    override fun serialize(encoder: Encoder, value: SoundState, ) {
        val descriptor = descriptor
        val structureEncoder = encoder.beginStructure(descriptor)
        val elementSerializers = SoundState.serializers
        structureEncoder.encodeIntElement(descriptor, 0, value.level)
        // muted is written only when it is true, since false is its default.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 1) || value.muted) {
            structureEncoder.encodeBooleanElement(descriptor, 1, value.muted)
        }
        // alertLevel is written only when it is non-zero, and it decodes back to 0 when absent.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || value.alertLevel != 0) {
            structureEncoder.encodeIntElement(descriptor, 2, value.alertLevel)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || value.alertMuted) {
            structureEncoder.encodeBooleanElement(descriptor, 3, value.alertMuted)
        }
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 4) || value.output != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.output)
        }
        // The check compares by list equality, so any empty outputs list is omitted and decodes
        // back to an empty list.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 5) || value.outputs != emptyList<SoundOutput>()) {
            structureEncoder.encodeSerializableElement(descriptor, 5, elementSerializers[5]!!.value as KSerializer<List<SoundOutput>>, value.outputs)
        }
        structureEncoder.endStructure(descriptor)
    }
}
