/*
 * Converts WatchSettings to and from a structured format through kotlinx.serialization, using four
 * elements at indices 0 to 3, all optional. access is a PinMode defaulting to PinMode.Nobody,
 * chime and overInternet default to true, and talk defaults to false. serialize leaves out any
 * element equal to its default unless the format asks for defaults, and deserialize fills any
 * absent element with that same default. The defaults in both methods must therefore stay equal
 * for a value to come back unchanged, and an empty structure decodes to all defaults. serializer()
 * returns the single private instance.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package remotecamera.domain

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

object WatchSettingsSerializer {
    private object Serializer : GeneratedSerializer<WatchSettings> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(serialName = "app.androidlink.remotecamera.domain.WatchSettings") {
                // access takes its descriptor from PinMode's own serializer, so its form in the
                // output is whatever PinMode.serializer() produces.
                element(
                    elementName = "access",
                    descriptor = PinMode.serializer().descriptor,
                    isOptional = true
                )
                element(
                    elementName = "chime",
                    descriptor = serialDescriptor<Boolean>(),
                    isOptional = true
                )
                element(
                    elementName = "overInternet",
                    descriptor = serialDescriptor<Boolean>(),
                    isOptional = true
                )
                element(
                    elementName = "talk",
                    descriptor = serialDescriptor<Boolean>(),
                    isOptional = true
                )
            }

        /**
         * Gives the serializers in descriptor order; none is nullable, since every field has a
         * non-null default.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                PinMode.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer()
            )
        }

        /**
         * Compares each element with its default before writing it. Example: WatchSettings(access
         * = PinMode.Nobody, chime = true, overInternet = false, talk = false) under a format that
         * skips defaults writes only overInternet.
         */
        override fun serialize(encoder: Encoder, value: WatchSettings) {
            val talk: Boolean = value.talk
            val overInternet: Boolean = value.overInternet
            val chime: Boolean = value.chime
            val access: PinMode = value.access
            encoder.encodeStructure(descriptor = descriptor) {
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 0
                    ) || access != PinMode.Nobody
                ) {
                    encodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        serializer = PinMode.serializer(),
                        value = access
                    )
                }
                // chime is skipped when true because true is its default; writing it when false is
                // what lets deserialize tell the two cases apart.
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 1
                    ) || chime != true
                ) {
                    encodeBooleanElement(
                        descriptor = descriptor,
                        index = 1,
                        value = chime
                    )
                }
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 2
                    ) || overInternet != true
                ) {
                    encodeBooleanElement(
                        descriptor = descriptor,
                        index = 2,
                        value = overInternet
                    )
                }
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 3
                    ) || talk != false
                ) {
                    encodeBooleanElement(
                        descriptor = descriptor,
                        index = 3,
                        value = talk
                    )
                }
            }
        }

        override fun deserialize(decoder: Decoder): WatchSettings {
            return decoder.decodeStructure(descriptor = descriptor) {
                // Presence flags record which elements arrived. The starting false values of the
                // *_field booleans are never used as results, because absent elements take the
                // defaults below instead.
                var access_present: Boolean = false
                var access_field: PinMode? = null
                var chime_present: Boolean = false
                var chime_field: Boolean = false
                var overInternet_present: Boolean = false
                var overInternet_field: Boolean = false
                var talk_present: Boolean = false
                var talk_field: Boolean = false
                while (true) {
                    // Elements may arrive in any order; -1 ends the loop and any index above 3
                    // throws.
                    val index: Int = decodeElementIndex(descriptor = descriptor)
                    when (index) {
                        -1 -> {
                            break
                        }

                        0 -> {
                            access_present = true
                            // access_field is typed PinMode? so it can start empty, while
                            // decodeSerializableElement returns a non-null PinMode.
                            access_field = decodeSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                deserializer = PinMode.serializer(),
                                previousValue = access_field
                            )
                        }

                        1 -> {
                            chime_present = true
                            chime_field = decodeBooleanElement(
                                descriptor = descriptor,
                                index = 1
                            )
                        }

                        2 -> {
                            overInternet_present = true
                            overInternet_field = decodeBooleanElement(
                                descriptor = descriptor,
                                index = 2
                            )
                        }

                        3 -> {
                            talk_present = true
                            talk_field = decodeBooleanElement(
                                descriptor = descriptor,
                                index = 3
                            )
                        }

                        else -> {
                            throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
                // The defaults here mirror the comparisons in serialize: Nobody, true, true and
                // false. access_field!! holds because access_present is set only together with a
                // decode of access.
                return@decodeStructure WatchSettings(access = if (access_present) access_field!! else PinMode.Nobody,
                        chime = if (!chime_present) true else chime_field,
                        overInternet = if (!overInternet_present) true else overInternet_field,
                        talk = if (!talk_present) false else talk_field)
            }
        }
    }

    fun serializer(): GeneratedSerializer<WatchSettings> {
        return Serializer
    }
}
