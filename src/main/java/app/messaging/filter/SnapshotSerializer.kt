/*
 * Serializes Snapshot as a two-element structure, with items required and more optional. Decoding
 * loops over element indices in any order, records arrivals in a bit set, and fails if items never
 * arrived; more stays null when absent. The items serializer comes from Snapshot's lazy
 * childSerializers array, so both directions share one instance. The nullable Boolean serializer
 * for more is used directly.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.messaging.filter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.nullable

object SnapshotSerializer : GeneratedSerializer<Snapshot> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name and the count 2 must agree with the addElement calls.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.notifications.domain.NotificationMessage.Snapshot", this, 2)
        pluginGeneratedSerialDescriptor.addElement("items", false)
        pluginGeneratedSerialDescriptor.addElement("more", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Positions must match the descriptor: 0 items, 1 more.
        return arrayOf<KSerializer<*>>(Snapshot.childSerializers[0]!!.value, BooleanSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Snapshot {
        val descriptor: SerialDescriptor = descriptor
        val structureDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = Snapshot.childSerializers
        var items: List<NotificationItem>? = null
        var reading = true
        var more: Boolean? = null
        // Bit 1 marks items, bit 2 marks more.
        var seen: Int = 0
        while (reading) {
            // -1 marks the end of the structure.
            val flagValue: Int = structureDecoder.decodeElementIndex(descriptor)
            if (flagValue != -1) {
                if (flagValue != 0) {
                    if (flagValue != 1) {
                        // Any index other than 0 or 1 is rejected.
                        throw UnknownFieldException(flagValue)
                    }
                    more = structureDecoder.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, more)
                    seen = seen or 2
                } else {
                    // Unchecked cast; the lazy value is the list serializer created in Snapshot.
                    items = structureDecoder.decodeSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<List<NotificationItem>>, items)
                    seen = seen or 1
                }
            } else {
                reading = false
            }
        }
        structureDecoder.endStructure(descriptor)
        // "items" is required.
        if ((seen and 1) != 1) {
            // For a body holding only more, seen is 2 and bit 1 is unset, so this throws naming
            // items.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return Snapshot(items as List<NotificationItem>, more)
    }

    override fun serialize(encoder: Encoder, value: Snapshot) {
        val descriptor: SerialDescriptor = descriptor
        val structureEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val serializers = Snapshot.childSerializers
        val list: List<NotificationItem> = value.items
        val more = value.more
        structureEncoder.encodeSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<List<NotificationItem>>, list)
        // Both branches make the same call: more is written when the format asks for defaults or
        // when it is non-null, so a null more is normally omitted.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 1)) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, more)
        } else if (more != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, more)
        }
        structureEncoder.endStructure(descriptor)
    }
}
