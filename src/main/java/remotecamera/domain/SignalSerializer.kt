/*
 * Converts Signal to and from a structured format through kotlinx.serialization, using five
 * elements at indices 0 to 4. The descriptor, childSerializers, serialize and deserialize all
 * address elements by those indices, so they must keep one order. kind is required, while sdp,
 * candidate, mid and line are optional and come back as null when absent. Callers reach the single
 * private instance through serializer(), and the file-wide opt-in permits GeneratedSerializer and
 * the other APIs marked experimental or internal.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package remotecamera.domain

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

object SignalSerializer {
    private object Serializer : GeneratedSerializer<Signal> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(serialName = "app.androidlink.remotecamera.domain.RemoteCameraMessage.Signal") {
                element(elementName = "kind", descriptor = serialDescriptor<String>())
                // isOptional lets deserialize accept input without sdp, and the same holds for
                // candidate, mid and line below; kind has no such flag and must be present.
                element(
                    elementName = "sdp",
                    descriptor = serialDescriptor<String>(),
                    isOptional = true
                )
                element(
                    elementName = "candidate",
                    descriptor = serialDescriptor<String>(),
                    isOptional = true
                )
                element(
                    elementName = "mid",
                    descriptor = serialDescriptor<String>(),
                    isOptional = true
                )
                element(
                    elementName = "line",
                    descriptor = serialDescriptor<Int>(),
                    isOptional = true
                )
            }

        /**
         * Gives one serializer per element in descriptor order; indices 1 to 4 are wrapped in
         * nullable so those slots may carry null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Int.serializer().nullable
            )
        }

        /**
         * Writes kind unconditionally and each optional element only when it is non-null or the
         * format asks for default values. Example: Signal(kind = "a", candidate = "c", mid = "0",
         * line = 0) under a format that skips defaults writes kind, candidate, mid and line, but
         * no sdp.
         */
        override fun serialize(encoder: Encoder, value: Signal) {
            val kind: String = value.kind
            val line: Int? = value.line
            val mid: String? = value.mid
            val candidate: String? = value.candidate
            val sdp: String? = value.sdp
            encoder.encodeStructure(descriptor = descriptor) {
                encodeStringElement(
                    descriptor = descriptor,
                    index = 0,
                    value = kind
                )
                // shouldEncodeElementDefault lets the format decide whether a value equal to the
                // default, null here, is still written; when it returns true, a null sdp goes out
                // as an explicit null.
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 1
                    ) || sdp != null
                ) {
                    encodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        serializer = String.serializer(),
                        value = sdp
                    )
                }
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 2
                    ) || candidate != null
                ) {
                    encodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        serializer = String.serializer(),
                        value = candidate
                    )
                }
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 3
                    ) || mid != null
                ) {
                    encodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        serializer = String.serializer(),
                        value = mid
                    )
                }
                // line is an Int?, so it goes through Int.serializer() with the nullable element
                // call, since encodeIntElement cannot carry null.
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 4
                    ) || line != null
                ) {
                    encodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        serializer = Int.serializer(),
                        value = line
                    )
                }
            }
        }

        /**
         * Reads elements in whatever order the decoder yields them, recording for each whether it
         * appeared, until decodeElementIndex reports the end.
         */
        override fun deserialize(decoder: Decoder): Signal {
            return decoder.decodeStructure(descriptor = descriptor) {
                // Each *_present flag records whether the element occurred in the input, and each
                // *_field holds its decoded value.
                var kind_present: Boolean = false
                var kind_field: String? = null
                var sdp_present: Boolean = false
                var sdp_field: String? = null
                var candidate_present: Boolean = false
                var candidate_field: String? = null
                var mid_present: Boolean = false
                var mid_field: String? = null
                var line_present: Boolean = false
                var line_field: Int? = null
                while (true) {
                    // -1 is the decoder's end-of-structure signal, and any index outside 0..4 is
                    // rejected below.
                    val index: Int = decodeElementIndex(descriptor = descriptor)
                    when (index) {
                        -1 -> {
                            break
                        }

                        0 -> {
                            kind_present = true
                            kind_field = decodeStringElement(
                                descriptor = descriptor,
                                index = 0
                            )
                        }

                        1 -> {
                            sdp_present = true
                            // previousValue hands over any value from an earlier occurrence of
                            // sdp, so input that repeats the element is decoded against what was
                            // already read.
                            sdp_field = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 1,
                                deserializer = String.serializer(),
                                previousValue = sdp_field
                            )
                        }

                        2 -> {
                            candidate_present = true
                            candidate_field = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 2,
                                deserializer = String.serializer(),
                                previousValue = candidate_field
                            )
                        }

                        3 -> {
                            mid_present = true
                            mid_field = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 3,
                                deserializer = String.serializer(),
                                previousValue = mid_field
                            )
                        }

                        4 -> {
                            line_present = true
                            line_field = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 4,
                                deserializer = Int.serializer(),
                                previousValue = line_field
                            )
                        }

                        else -> {
                            throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
                // kind has no default, so its absence fails the whole decode with the element name
                // and the descriptor's serial name; optional elements never fail this way.
                if (!kind_present) {
                    throw MissingFieldException("kind", descriptor.serialName)
                }
                // kind_field is non-null here because kind_present is set only alongside a
                // decodeStringElement call. An absent optional element and one decoded as explicit
                // null both give null, so input holding only kind and sdp yields null candidate,
                // mid and line.
                return@decodeStructure Signal(kind = kind_field!!,
                        sdp = if (!sdp_present) null else sdp_field,
                        candidate = if (!candidate_present) null else candidate_field,
                        mid = if (!mid_present) null else mid_field,
                        line = if (!line_present) null else line_field)
            }
        }
    }

    fun serializer(): GeneratedSerializer<Signal> {
        return Serializer
    }
}
