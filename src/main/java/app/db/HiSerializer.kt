/*
 * Converts HiMessage to and from kotlinx.serialization formats with four elements: the required
 * strings fingerprint and kind, an optional boolean again and an optional int v. deserialize reads
 * elements in any order until the decoder returns -1, fills local variables that start at the
 * defaults false and 1, and marks each seen index in the bit set b0. After the structure ends it
 * throws if fingerprint or kind is missing, then builds the message. serialize mirrors this: it
 * writes both strings every time, and writes the optional ones only when they differ from their
 * defaults or when defaults are requested.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.db

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object HiSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.db.HiMessage> {
    override val descriptor: SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        serialName = "app.androidlink.link.domain.UsbMessage.Hi",
        generatedSerializer = this,
        elementsCount = 4,
    ).apply {
        addElement("fingerprint", false)
        addElement("kind", false)
        addElement("again", true)
        // Optional elements may be absent from the input; the declaration order here fixes indexes
        // 0 to 3.
        addElement("v", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        Int.serializer(),
    )

    override fun deserialize(decoder: Decoder): app.db.HiMessage {
        var index = 0
        var b0 = 0
        var fingerprint: String? = null
        var kind: String? = null
        var again = false
        // "v" defaults to 1 when absent
        var version = 1
        var loop = true
        val c = decoder.beginStructure(descriptor)
        while (loop) {
            index = c.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    fingerprint = c.decodeStringElement(
                        descriptor = descriptor,
                        index = 0,
                    )
                    b0 = b0 or 0x1
                }
                1 -> {
                    kind = c.decodeStringElement(
                        descriptor = descriptor,
                        index = 1,
                    )
                    b0 = b0 or 0x2
                }
                2 -> {
                    again = c.decodeBooleanElement(
                        descriptor = descriptor,
                        index = 2,
                    )
                    b0 = b0 or 0x4
                }
                3 -> {
                    version = c.decodeIntElement(
                        descriptor = descriptor,
                        index = 3,
                    )
                    // Bits: fingerprint 0x1, kind 0x2, again 0x4, v 0x8; the required check masks
                    // only 0x3.
                    b0 = b0 or 0x8
                }
                else -> {
                    // An index past 3 aborts decoding with UnknownFieldException.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        c.endStructure(descriptor)
        // fingerprint and kind are required
        if ((b0 and 0x3) != 0x3) throwMissingFieldException(b0, 0x3, descriptor)
        // Example: {"fingerprint":"a","kind":"b"} ends with b0 = 0x3, passes the check, and builds
        // again = false, v = 1.
        return app.db.HiMessage(
            fingerprint = fingerprint!!,
            kind = kind!!,
            again = again,
            v = version,
        )
    }

    override fun serialize(encoder: Encoder, value: app.db.HiMessage) {
        var z: Boolean
        val c = encoder.beginStructure(descriptor)
        c.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.fingerprint,
        )
        c.encodeStringElement(
            descriptor = descriptor,
            index = 1,
            value = value.kind,
        )
        z = c.shouldEncodeElementDefault(
            descriptor = descriptor,
            index = 2,
        )
        // again is written only when true or when defaults are requested; a false value decodes
        // back from its default.
        if (z || value.again) {
            c.encodeBooleanElement(
                descriptor = descriptor,
                index = 2,
                value = value.again,
            )
        }
        z = c.shouldEncodeElementDefault(
            descriptor = descriptor,
            index = 3,
        )
        // Example: version 2 is written as v = 2, while version 1 is dropped and decodes back to 1
        // through the default above.
        if (z || value.version != 1) {
            c.encodeIntElement(
                descriptor = descriptor,
                index = 3,
                value = value.version,
            )
        }
        c.endStructure(descriptor)
    }
}
