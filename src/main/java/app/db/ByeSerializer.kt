/*
 * Converts Bye to and from kotlinx.serialization formats under the serial name "bye", with session
 * at index 0 and reason at index 1. deserialize loops over element indexes until the decoder
 * reports -1, keeps bit flags of what it saw, and fails when session never arrived. serialize
 * writes session every time and writes reason only when it is set or defaults are requested.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.db

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ByeSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.db.Bye> {
    override val descriptor: SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        serialName = "bye",
        generatedSerializer = this,
        elementsCount = 2,
    ).apply {
        addElement("session", false)
        // Optional, so a missing reason decodes as null.
        addElement("reason", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): app.db.Bye {
        var index = 0
        var b0 = 0
        var session: String? = null
        var reason: String? = null
        var loop = true
        val c = decoder.beginStructure(descriptor)
        while (loop) {
            index = c.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    session = c.decodeStringElement(
                        descriptor = descriptor,
                        index = 0,
                    )
                    b0 = b0 or 0x1
                }
                1 -> {
                    // previousValue is the value already held for this index; a JSON null here
                    // yields null.
                    reason = c.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = reason,
                    )
                    // Bits: 0x1 session, 0x2 reason; only 0x1 is required below.
                    b0 = b0 or 0x2
                }
                else -> {
                    // Indexes other than 0 and 1 abort decoding with UnknownFieldException.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        c.endStructure(descriptor)
        // session is required
        if ((b0 and 0x1) != 0x1) throwMissingFieldException(b0, 0x1, descriptor)
        // Example: {"reason":"x"} leaves b0 = 0x2, and 0x2 and 0x1 = 0, so decoding throws before
        // session!! is reached.
        return app.db.Bye(
            session = session!!,
            reason = reason,
        )
    }

    override fun serialize(encoder: Encoder, value: app.db.Bye) {
        var z: Boolean
        val c = encoder.beginStructure(descriptor)
        c.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.session,
        )
        z = c.shouldEncodeElementDefault(
            descriptor = descriptor,
            index = 1,
        )
        // A null reason is skipped unless the encoder wants defaults, which keeps the output
        // minimal.
        if (z || value.reason != null) {
            c.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = String.serializer(),
                value = value.reason,
            )
        }
        c.endStructure(descriptor)
    }
}
