/*
 * Converts Answer to and from kotlinx.serialization formats under the serial name "answer", with
 * session, sdp and sameNetwork at indexes 0 to 2. The descriptor and childSerializers fix that
 * index order, and deserialize and serialize both rely on it. Decoding takes elements in whatever
 * order the decoder yields them, records each seen index as a bit in b0, and rejects input that
 * lacks session or sdp. Encoding writes both strings every time and writes sameNetwork only when
 * needed.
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
object AnswerSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.db.Answer> {
    override val descriptor: SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        serialName = "answer",
        generatedSerializer = this,
        elementsCount = 3,
    ).apply {
        addElement("session", false)
        addElement("sdp", false)
        // The true flag marks sameNetwork as optional, so input may omit it and the field then
        // stays null.
        addElement("sameNetwork", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): app.db.Answer {
        var index = 0
        var b0 = 0
        var session: String? = null
        var sdp: String? = null
        var sameNetwork: Boolean? = null
        var loop = true
        val c = decoder.beginStructure(descriptor)
        while (loop) {
            // Indexes follow the addElement order; -1 means the decoder has no more elements,
            // which ends the loop.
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
                    // Each bit records a seen element: session 0x1, sdp 0x2, sameNetwork 0x4; only
                    // the low two bits are checked later.
                    b0 = b0 or 0x1
                }
                1 -> {
                    sdp = c.decodeStringElement(
                        descriptor = descriptor,
                        index = 1,
                    )
                    b0 = b0 or 0x2
                }
                2 -> {
                    sameNetwork = c.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = Boolean.serializer(),
                        previousValue = sameNetwork,
                    )
                    b0 = b0 or 0x4
                }
                else -> {
                    // An index outside 0..2 fails decoding instead of being skipped.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        c.endStructure(descriptor)
        // session and sdp are required
        if ((b0 and 0x3) != 0x3) throwMissingFieldException(b0, 0x3, descriptor)
        // Example: input with only session gives b0 = 0x1, and 0x1 and 0x3 = 0x1, so the check
        // above throws before these non-null assertions run.
        return app.db.Answer(
            session = session!!,
            sdp = sdp!!,
            sameNetwork = sameNetwork,
        )
    }

    override fun serialize(encoder: Encoder, value: app.db.Answer) {
        var z: Boolean
        val c = encoder.beginStructure(descriptor)
        c.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.session,
        )
        c.encodeStringElement(
            descriptor = descriptor,
            index = 1,
            value = value.sdp,
        )
        z = c.shouldEncodeElementDefault(
            descriptor = descriptor,
            index = 2,
        )
        // A null sameNetwork is left out unless the encoder asks for defaults, which matches the
        // null the class defaults to.
        if (z || value.sameNetwork != null) {
            c.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = Boolean.serializer(),
                value = value.sameNetwork,
            )
        }
        c.endStructure(descriptor)
    }
}
