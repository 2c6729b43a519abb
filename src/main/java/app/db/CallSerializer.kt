/*
 * Serializes Call by hand as a structure with two indexed elements: session at 0 and optional
 * byUser at 1. serialize and deserialize use those same index numbers. The descriptor,
 * childSerializers and both methods must therefore keep the same order. Encoding leaves out a null
 * byUser unless the format asks for defaults. Decoding accepts the elements in any order until
 * DECODE_DONE.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.db

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CallSerializer : GeneratedSerializer<Call> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("call") {
        element<String>("session")
        element<Boolean?>("byUser", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Boolean.serializer().nullable)

    override fun serialize(encoder: Encoder, value: Call) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.session)
        // With defaults off, as in Json's default encodeDefaults=false, Call("s", null) is written
        // as {"session":"s"}, while Call("s", true) also writes byUser.
        if (shouldEncodeElementDefault(descriptor, 1) || value.byUser != null) {
            encodeNullableSerializableElement(descriptor, 1, serializer<Boolean>(), value.byUser)
        }
    }

    override fun deserialize(decoder: Decoder): Call = decoder.decodeStructure(descriptor) {
        var session: String? = null
        var byUser: Boolean? = null
        while (true) {
            when (val i = decodeElementIndex(descriptor)) {
                0 -> session = decodeStringElement(descriptor, 0)
                // The previous value is passed in, so a repeated key is decoded against it. An
                // explicit null on the wire gives null.
                1 -> byUser = decodeNullableSerializableElement(descriptor, 1, serializer<Boolean>(), byUser)
                DECODE_DONE -> break
                else -> throw UnknownFieldException(i)
            }
        }
        // A missing session throws MissingFieldException. A missing byUser stays null, the same as
        // the class default.
        Call(
            session = session ?: throw MissingFieldException(listOf("session"), "call"),
            byUser = byUser,
        )
    }
}
