/*
 * Serializes NotificationAction as a four-element structure: index, title, input and placeholder.
 * The descriptor built in init fixes each element's name and position, and childSerializers,
 * deserialize and serialize must all use those same positions. Decoding reads elements in any
 * order, records which ones arrived in a bit set, and fails when index or title is absent.
 * Encoding leaves out input when it is false and placeholder when it is null, unless the format
 * asks for defaults to be written.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.messaging.filter

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.nullable

object NotificationActionSerializer : GeneratedSerializer<NotificationAction> {
    override val descriptor: SerialDescriptor

    init {
        // The serial name and the count 4 must agree with the addElement calls below.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.notifications.domain.NotificationAction", this, 4)
        pluginGeneratedSerialDescriptor.addElement("index", false)
        pluginGeneratedSerialDescriptor.addElement("title", false)
        // true marks an element optional, so input may lack it.
        pluginGeneratedSerialDescriptor.addElement("input", true)
        pluginGeneratedSerialDescriptor.addElement("placeholder", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        var nullableString = stringSerializer.nullable
        // Order follows element positions 0 to 3; only placeholder is nullable.
        return arrayOf<KSerializer<*>>(IntSerializer, stringSerializer, BooleanSerializer, nullableString)
    }

    override fun deserialize(decoder: Decoder): NotificationAction {
        val descriptor: SerialDescriptor = descriptor
        val structureDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading = true
        // Bit set of decoded elements: 1 index, 2 title, 4 input, 8 placeholder.
        var seen = 0
        var index: Int = 0
        // Values used when an element is absent: input false, placeholder null.
        var input: Boolean = false
        var title: String? = null
        var placeholder: String? = null
        while (reading) {
            val flag: Int = structureDecoder.decodeElementIndex(descriptor)
            // -1 is the decoder's signal that the structure has no more elements.
            if (flag != -1) {
                when (flag) {
                    0 -> {
                        index = structureDecoder.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        title = structureDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        input = structureDecoder.decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        // The current value is passed as the previous value, so a repeated key
                        // replaces it.
                        placeholder = structureDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, placeholder)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(flag)
                }
            } else {
                reading = false
            }
        }
        structureDecoder.endStructure(descriptor)
        // "index" and "title" are required.
        if ((seen and 3) != 3) {
            // With input holding only title, seen is 2, and 2 and 3 gives 2, so this throws and
            // reports index as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The cast holds because bit 2 being set proves title was decoded.
        return NotificationAction(index, title as String, input, placeholder)
    }

    override fun serialize(encoder: Encoder, value: NotificationAction) {
        val descriptor: SerialDescriptor = descriptor
        val structureEncoder = encoder.beginStructure(descriptor)
        val index = value.index
        val title = value.title
        val input = value.input
        val placeholder = value.placeholder
        structureEncoder.encodeIntElement(descriptor, 0, index)
        structureEncoder.encodeStringElement(descriptor, 1, title)
        // shouldEncodeElementDefault lets formats set to encode defaults write false too;
        // otherwise only true is written.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 2) || input) {
            structureEncoder.encodeBooleanElement(descriptor, 2, input)
        }
        // A null placeholder is omitted unless defaults are requested.
        if (structureEncoder.shouldEncodeElementDefault(descriptor, 3) || placeholder != null) {
            structureEncoder.encodeNullableSerializableElement(descriptor, 3, StringSerializer, placeholder)
        }
        structureEncoder.endStructure(descriptor)
    }
}
