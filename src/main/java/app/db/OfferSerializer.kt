/*
 * Serializes Offer by hand as a structure with three indexed elements: session 0, sdp 1 and
 * optional byUser 2. serialize always writes both strings. It writes byUser only when it is
 * non-null or the format asks for defaults. deserialize accepts the elements in any order until
 * DECODE_DONE. It then builds the Offer and throws MissingFieldException when session or sdp is
 * absent. The descriptor, childSerializers and index numbers in both methods must keep the same
 * order.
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
object OfferSerializer : GeneratedSerializer<Offer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("offer") {
        element<String>("session")
        element<String>("sdp")
        element<Boolean?>("byUser", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), Boolean.serializer().nullable)

    override fun serialize(encoder: Encoder, value: Offer) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.session)
        encodeStringElement(descriptor, 1, value.sdp)
        // With defaults off, Offer("s","x",null) writes only session and sdp.
        if (shouldEncodeElementDefault(descriptor, 2) || value.byUser != null) {
            encodeNullableSerializableElement(descriptor, 2, serializer<Boolean>(), value.byUser)
        }
    }

    override fun deserialize(decoder: Decoder): Offer = decoder.decodeStructure(descriptor) {
        var session: String? = null
        var sdp: String? = null
        var byUser: Boolean? = null
        while (true) {
            // Any index other than 0..2 or DECODE_DONE throws UnknownFieldException.
            when (val i = decodeElementIndex(descriptor)) {
                0 -> session = decodeStringElement(descriptor, 0)
                1 -> sdp = decodeStringElement(descriptor, 1)
                2 -> byUser = decodeNullableSerializableElement(descriptor, 2, serializer<Boolean>(), byUser)
                DECODE_DONE -> break
                else -> throw UnknownFieldException(i)
            }
        }
        // byUser stays null when absent, the same as the class default.
        Offer(
            session = session ?: throw MissingFieldException(listOf("session"), "offer"),
            sdp = sdp ?: throw MissingFieldException(listOf("sdp"), "offer"),
            byUser = byUser,
        )
    }
}
