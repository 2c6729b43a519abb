/*
 * Converts a TextThread to and from a structure with a required list of address strings and an
 * optional nullable int, sim. The address serializer is lazy entry 0 of TextThread.c, which is
 * built once and used by all three methods. Decoding records 0x1 and 0x2 for the two fields and
 * hands them to TextThread's seen-bits constructor, which throws when addresses was not read.
 * Encoding always writes addresses, and writes sim only when it is non-null or defaults are
 * encoded.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TextThreadSerializer : GeneratedSerializer<TextThread> {
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            TextThread.c[0]!!.value as KSerializer<*>,
            Int.serializer().nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TextThread {
        val descriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Both fields stay null when absent; the constructor turns a missing sim into null and a
        // missing addresses into a thrown error.
        var addresses: List<String>? = null
        var sim: Int? = null
        var flags = 0
        var more = true
        while (more) {
            val index = input.decodeElementIndex(descriptor = descriptor)
            when (index) {
                0 -> {
                    addresses = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = TextThread.c[0]!!.value as KSerializer<List<String>>,
                        previousValue = addresses
                    )
                    flags = flags or 0x1
                }
                1 -> {
                    // An explicit null for sim still sets bit 0x2, which gives the same result as
                    // leaving sim out.
                    sim = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = Int.serializer(),
                        previousValue = sim
                    )
                    flags = flags or 0x2
                }
                -1 -> more = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: {addresses: [x]} gives flags 0x1, which yields TextThread([x], null).
        return TextThread(flags, addresses, sim)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TextThread) {
        val thread = value
        val addresses = thread.addresses
        val sim = thread.sim
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Addresses are written unconditionally, even when the list is empty.
        output.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = TextThread.c[0]!!.value as KSerializer<List<String>>,
            value = addresses
        )
        // TextThread([x], null) writes only addresses, and decoding that output yields an equal
        // object.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 1) || sim != null) output.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = Int.serializer(),
            value = sim
        )
        output.endStructure(descriptor)
    }

    /**
     * Element order sets the indexes 0 and 1 used above.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.TextThread",
        this,
        2
    ).apply {
        addElement(
            name = "addresses",
            isOptional = false
        )
        addElement(
            name = "sim",
            isOptional = true
        )
    }
}
