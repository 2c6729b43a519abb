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
object CandidateSerializer : GeneratedSerializer<Candidate> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("candidate") {
        element<String>("session")
        element<String>("candidate")
        element<String?>("mid", isOptional = true)
        element<Int?>("line", isOptional = true)
    }

    /**
     * Same order as the descriptor elements; the two optional ones are wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer().nullable, Int.serializer().nullable)

    override fun serialize(encoder: Encoder, value: Candidate) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.session)
        encodeStringElement(descriptor, 1, value.candidate)
        // A null mid is left out unless defaults are requested, so Candidate("s","c") gives
        // {"session":"s","candidate":"c"}.
        if (shouldEncodeElementDefault(descriptor, 2) || value.mid != null) encodeNullableSerializableElement(
            descriptor,
            2,
            serializer<String>(),
            value.mid
        )
        if (shouldEncodeElementDefault(descriptor, 3) || value.line != null) encodeNullableSerializableElement(
            descriptor,
            3,
            serializer<Int>(),
            value.line
        )
    }

    override fun deserialize(decoder: Decoder): Candidate = decoder.decodeStructure(descriptor) {
        var session: String? = null;
        var candidate: String? = null;
        var mid: String? = null;
        var line: Int? = null
        // Any index outside 0..3 that is not DECODE_DONE throws UnknownFieldException.
        while (true) when (val i = decodeElementIndex(descriptor)) {
            0 -> session = decodeStringElement(descriptor, 0)
            1 -> candidate = decodeStringElement(descriptor, 1)
            2 -> mid = decodeNullableSerializableElement(descriptor, 2, serializer<String>(), mid)
            3 -> line = decodeNullableSerializableElement(descriptor, 3, serializer<Int>(), line)
            DECODE_DONE -> break
            else -> throw UnknownFieldException(i)
        }
        // A missing session or candidate throws MissingFieldException naming that field. An absent
        // mid or line stays null.
        Candidate(
            session = session ?: throw MissingFieldException(listOf("session"), "candidate"),
            candidate = candidate ?: throw MissingFieldException(listOf("candidate"), "candidate"),
            mid = mid,
            line = line,
        )
    }
}
