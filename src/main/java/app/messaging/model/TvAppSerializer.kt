/*
 * Encodes and decodes TvApp with id and name required and icon optional and nullable. The required
 * mask 0x3 covers only the first two bits; bit 0x4 is recorded for icon but never checked, so a
 * missing icon stays null, matching the constructor default. On the way out, a null icon is
 * omitted unless the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.messaging.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TvAppSerializer : GeneratedSerializer<TvApp> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.androidlink.tvremote.domain.TvApp") {
        element<String>("id")
        element<String>("name")
        // isOptional tells formats that icon may be left out without the decoder treating it as an
        // error.
        element<String?>("icon", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): TvApp {
        val dec = decoder.beginStructure(descriptor)
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        var seen = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    id = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    name = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    // A JSON null for icon decodes to null here, the same result as leaving the
                    // key out.
                    icon = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), icon)
                    seen = seen or 0x4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // id and name are required
        if ((seen and 0x3) != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
        // For {"id":"a","name":"B"} seen is 0x3, the check passes and this returns TvApp("a", "B",
        // null); without name seen would be 0x1 and the check throws.
        return TvApp(id!!, name!!, icon)
    }

    override fun serialize(encoder: Encoder, value: TvApp) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.id)
        enc.encodeStringElement(descriptor, 1, value.name)
        // shouldEncodeElementDefault lets a format such as Json with encodeDefaults write "icon":
        // null; otherwise a null icon is skipped.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.icon != null)
            enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.icon)
        enc.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
    )
}
