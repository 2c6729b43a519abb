/*
 * Encodes and decodes Icon as a structure of three string elements, reaching kotlinx.serialization
 * internal helpers past the suppressed visibility checks. The descriptor fixes the element order,
 * and deserialize and serialize both address elements by that index, so all three must change
 * together. Decoding records each field it sees in a bitmask and rejects the input unless all
 * three arrived.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.messaging.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object IconSerializer : GeneratedSerializer<Icon> {
    /**
     * The serial name is this fixed string rather than Icon's class name, so anything keyed on the
     * serial name sees this value.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.androidlink.tvremote.domain.TvRemoteMessage.Icon") {
            element<String>("app")
            element<String>("icon")
            element<String>("png")
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    /**
     * Reads elements in whatever order the decoder yields them; for input with app and png but no
     * icon, seen ends as 0x5, 0x5 and 0x7 is not 0x7, and the missing-field exception reports
     * icon.
     */
    override fun deserialize(decoder: Decoder): Icon {
        val dec = decoder.beginStructure(descriptor)
        var apps: String? = null
        var icon: String? = null
        var png: String? = null
        var seen = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    apps = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    icon = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    png = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // All three fields are required
        if ((seen and 0x7) != 0x7) throwMissingFieldException(seen, 0x7, descriptor)
        // The non-null assertions hold because the mask check above guarantees all three were
        // assigned.
        return Icon(apps!!, icon!!, png!!)
    }

    override fun serialize(encoder: Encoder, value: Icon) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.app)
        enc.encodeStringElement(descriptor, 1, value.icon)
        enc.encodeStringElement(descriptor, 2, value.png)
        enc.endStructure(descriptor)
    }
}
