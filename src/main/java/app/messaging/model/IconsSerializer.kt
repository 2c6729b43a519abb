/*
 * Encodes and decodes Icons as a structure with one element, apps, whose descriptor and serializer
 * both come from Icons.serializers[0], so the outer descriptor and the element codec stay the same
 * list type. Decoding fails when apps is absent, while an empty list still counts as present.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.messaging.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object IconsSerializer : GeneratedSerializer<Icons> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.androidlink.tvremote.domain.TvRemoteMessage.Icons") {
            element("apps", Icons.serializers[0].value.descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Icons.serializers[0].value)

    override fun deserialize(decoder: Decoder): Icons {
        val dec = decoder.beginStructure(descriptor)
        var apps: List<String>? = null
        var seen = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    // Any apps value already read for this key is handed to the decoder as the
                    // previous value; whether it is merged or replaced depends on the decoder.
                    apps = dec.decodeSerializableElement(descriptor, 0, Icons.serializers[0].value, apps)
                    seen = seen or 0x1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // The apps field is required
        if ((seen and 0x1) != 0x1) throwMissingFieldException(seen, 0x1, descriptor)
        // The assertion holds because bit 0x1 was checked above; input {} leaves seen at 0 and
        // throws before reaching here.
        return Icons(apps!!)
    }

    override fun serialize(encoder: Encoder, value: Icons) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeSerializableElement(descriptor, 0, Icons.serializers[0].value, value.apps)
        enc.endStructure(descriptor)
    }
}
