/*
 * Reads and writes RecentCall as seven indexed elements through the kotlinx.serialization encoder
 * and decoder API. deserialize loops over decoded indices, stores each value in a local, sets bit
 * 1 shl index in seen, and passes mask and values to a RecentCall constructor that takes seen
 * first. serialize writes id, number, kind and time unconditionally, and writes name, label and
 * duration only when defaults are requested or the value differs from its default. The CallKind
 * serializer comes from slot 4 of the lazy array RecentCall.childSerializers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package calls

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object RecentCallSerializer : GeneratedSerializer<RecentCall> {
    /**
     * The required elements sit at indices 0, 1, 4 and 5, so their bits combine to 0x33 rather
     * than a contiguous low mask.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.calls.domain.RecentCall", this, 7).apply {
        addElement("id", false)
        addElement("number", false)
        addElement("name", true)
        addElement("label", true)
        addElement("kind", false)
        addElement("time", false)
        addElement("duration", true)
    }

    override fun deserialize(decoder: Decoder): RecentCall {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        
        val childSerializers = RecentCall.childSerializers

        var seen = 0
        // id and time are primitive Longs starting at 0, so only bits 0x1 and 0x20 show whether
        // they were actually read.
        var id = 0L
        var number: String? = null
        var name: String? = null
        var label: String? = null
        // kind stays null until index 4 is decoded.
        var kind: CallKind? = null
        var time = 0L
        var duration = 0L

        var reading = true
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            // -1 ends the loop, 0 to 6 map to descriptor elements, and any other index throws
            // UnknownFieldException.
            when (index) {
                -1 -> reading = false
                0 -> { id = input.decodeLongElement(descriptor, 0); seen = seen or 0x1 }
                1 -> { number = input.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
                // With the nullable decode, an explicit null for name still sets bit 0x4.
                2 -> { name = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, name); seen = seen or 0x4 }
                3 -> { label = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, label); seen = seen or 0x8 }
                4 -> { kind = input.decodeSerializableElement(descriptor, 4, childSerializers[4]!!.value as KSerializer<CallKind>, kind); seen = seen or 0x10 }
                5 -> { time = input.decodeLongElement(descriptor, 5); seen = seen or 0x20 }
                6 -> { duration = input.decodeLongElement(descriptor, 6); seen = seen or 0x40 }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask travels ahead of the values; with it, a zero id or time can be told apart from
        // one that was never read.
        return RecentCall(seen, id, number, name, label, kind, time, duration)
    }

    override fun serialize(encoder: Encoder, value: RecentCall) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        
        val childSerializers = RecentCall.childSerializers

        // id and number are required and always written first, in index order.
        output.encodeLongElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.number)
        
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.name)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.label != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.label)
        }
        // kind and time are required, so they are written unconditionally even though they fall
        // between optional elements; writes still follow index order.
        output.encodeSerializableElement(descriptor, 4, childSerializers[4]!!.value as KSerializer<CallKind>, value.kind)
        output.encodeLongElement(descriptor, 5, value.time)
        // A duration of 0 is omitted unless shouldEncodeElementDefault is true. This matches the decoder
        // leaving duration at 0 when it is absent.
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.duration != 0L) {
            output.encodeLongElement(descriptor, 6, value.duration)
        }
        // Closes the structure begun at the top of serialize.
        output.endStructure(descriptor)
    }

    /**
     * Entries follow the descriptor order. Only name and label are wrapped with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        LongSerializer,
        StringSerializer,
        StringSerializer.nullable,
        StringSerializer.nullable,
        RecentCall.childSerializers[4]!!.value as KSerializer<*>,
        LongSerializer,
        LongSerializer
    )
}
