/*
 * Reads and writes StateMessage as an eight-field structure in which only on is required and every
 * other field falls back to the same default as the StateMessage constructor. deserialize seeds
 * locals with those defaults, overwrites each one whose index the decoder reports, and tracks the
 * fields it sees in a bit mask. serialize writes on, then writes each optional field only when it
 * differs from its default or the format asks for defaults. Each default appears in three places:
 * the constructor, the decoder seeds and the encoder comparisons. Changing one default means
 * changing all three. The file-level suppression gives access to the library's internal descriptor
 * and missing-field helpers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object StateSerializer : GeneratedSerializer<StateMessage> {
    /**
     * Element order fixes indices 0 to 7 for both directions, and the count of 8 must equal the
     * number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "app.androidlink.dnd.domain.DndMessage.State",
            StateSerializer,
            8,
        ).apply {
            // The second argument marks an element optional; on is the only mandatory one.
            addElement("on", false)
            addElement("source", true)
            addElement("until", true)
            addElement("settable", true)
            addElement("sync", true)
            addElement("macControlsPhone", true)
            addElement("phoneControlsMac", true)
            addElement("settingsAt", true)
        }

    /**
     * Array order follows the descriptor indices: index 2 is a nullable Long and index 7 is a
     * plain Long.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            Boolean.serializer(),
            String.serializer(),
            Long.serializer().nullable,
            Boolean.serializer(),
            String.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Long.serializer(),
        )

    override fun deserialize(decoder: Decoder): StateMessage {
        val composite = decoder.beginStructure(descriptor)
        // There is one bit per index, from 0x1 for on up to 0x80 for settingsAt; for example, a
        // body carrying on and sync sets 0x11.
        var bits = 0x0
        var on = false
        // The seeds equal the StateMessage defaults, so an absent field decodes the same as the
        // constructor default.
        var source = "own"
        var until: Long? = null
        var settable = true
        var sync = "both"
        var macControlsPhone = true
        var phoneControlsMac = true
        var settingsAt = 0L
        var loop = true
        while (loop) {
            // Fields are dispatched by index, so the order of keys in the input does not matter.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0
                -> {
                    on = composite.decodeBooleanElement(descriptor, 0)
                    bits = bits or 0x1
                }

                1
                -> {
                    source = composite.decodeStringElement(descriptor, 1)
                    bits = bits or 0x2
                }

                2
                -> {
                    // until is the only field decoded as nullable, so it accepts an explicit null.
                    until =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            Long.serializer(),
                            until,
                        )
                    bits = bits or 0x4
                }

                3
                -> {
                    settable = composite.decodeBooleanElement(descriptor, 3)
                    bits = bits or 0x8
                }

                4
                -> {
                    sync = composite.decodeStringElement(descriptor, 4)
                    bits = bits or 0x10
                }

                5
                -> {
                    macControlsPhone = composite.decodeBooleanElement(descriptor, 5)
                    bits = bits or 0x20
                }

                6
                -> {
                    phoneControlsMac = composite.decodeBooleanElement(descriptor, 6)
                    bits = bits or 0x40
                }

                7
                -> {
                    settingsAt = composite.decodeLongElement(descriptor, 7)
                    bits = bits or 0x80
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Only on is checked, so a body such as {"sync":"none"} fails here even though every other
        // field has a default.
        if (0x1 != bits and 0x1) throwMissingFieldException(bits, 0x1, descriptor)
        return StateMessage(
            on,
            source,
            until,
            settable,
            sync,
            macControlsPhone,
            phoneControlsMac,
            settingsAt,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: StateMessage,
    ) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.on)
        // Each optional field is skipped when it equals its default, such as source "own"; the
        // receiver's seeds then restore the same value.
        if (composite.shouldEncodeElementDefault(descriptor, 1) ||
            value.source != "own"
        ) {
            composite.encodeStringElement(descriptor, 1, value.source)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) ||
            value.until != null
        ) {
            composite.encodeNullableSerializableElement(
                descriptor,
                2,
                Long.serializer(),
                value.until,
            )
        }
        // Booleans that default to true are written only when false.
        if (composite.shouldEncodeElementDefault(descriptor, 3) ||
            !value.settable
        ) {
            composite.encodeBooleanElement(descriptor, 3, value.settable)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) ||
            value.sync != "both"
        ) {
            composite.encodeStringElement(descriptor, 4, value.sync)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) ||
            !value.macControlsPhone
        ) {
            composite.encodeBooleanElement(descriptor, 5, value.macControlsPhone)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) ||
            !value.phoneControlsMac
        ) {
            composite.encodeBooleanElement(descriptor, 6, value.phoneControlsMac)
        }
        // A settingsAt of 0 is omitted, and decoding the missing field gives 0 again.
        if (composite.shouldEncodeElementDefault(descriptor, 7) ||
            value.settingsAt != 0L
        ) {
            composite.encodeLongElement(descriptor, 7, value.settingsAt)
        }
        composite.endStructure(descriptor)
    }
}
