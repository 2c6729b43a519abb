/*
 * Encodes and decodes Launch as a structure with a single string element, app, at index 0.
 * deserialize loops until the decoder reports -1, the end of the structure, rejects any other
 * index as unknown, and throws the missing-field exception if app never appeared. serialize writes
 * the one element between beginStructure and endStructure.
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
object LaunchSerializer : GeneratedSerializer<Launch> {
    /**
     * The descriptor's serial name is this fixed string, not the Launch class name.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.androidlink.tvremote.domain.TvRemoteMessage.Launch") {
            element<String>("app")
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): Launch {
        val dec = decoder.beginStructure(descriptor)
        var apps: String? = null
        var seen = 0
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    apps = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        dec.endStructure(descriptor)
        // The app field is required
        if ((seen and 0x1) != 0x1) throwMissingFieldException(seen, 0x1, descriptor)
        // For input {} seen stays 0, so the check above throws and this assertion never meets a
        // null.
        return Launch(apps!!)
    }

    override fun serialize(encoder: Encoder, value: Launch) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.app)
        enc.endStructure(descriptor)
    }
}
