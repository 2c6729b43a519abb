/*
 * Converts Start to and from a structured format through kotlinx.serialization, using three
 * elements at indices 0 to 2: an optional, nullable camera and the required video and audio flags.
 * serialize and deserialize address elements by the descriptor's indices, so the descriptor,
 * childSerializers and both methods must keep the same order. Decoding fails when video or audio
 * is missing, and gives a null camera when camera is absent. serializer() returns the single
 * private instance.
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

object StartSerializer {
    private object Serializer : GeneratedSerializer<Start> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(serialName = "app.androidlink.remotecamera.domain.RemoteCameraMessage.Start") {
                // camera alone is optional. video and audio have no isOptional flag, which matches
                // deserialize rejecting input that lacks them.
                element(
                    elementName = "camera",
                    descriptor = serialDescriptor<String>(),
                    isOptional = true
                )
                element(
                    elementName = "video",
                    descriptor = serialDescriptor<Boolean>()
                )
                element(
                    elementName = "audio",
                    descriptor = serialDescriptor<Boolean>()
                )
            }

        /**
         * Gives the serializers in descriptor order; only camera's is nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer()
            )
        }

        /**
         * camera is written only when it is non-null or the format asks for default values, while
         * video and audio are always written. Example: Start(camera = null, video = true, audio =
         * false) under a format that skips defaults writes just video and audio.
         */
        override fun serialize(encoder: Encoder, value: Start) {
            val audio: Boolean = value.audio
            val video: Boolean = value.video
            val camera: String? = value.camera
            encoder.encodeStructure(descriptor = descriptor) {
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 0
                    ) || camera != null
                ) {
                    encodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        serializer = String.serializer(),
                        value = camera
                    )
                }
                encodeBooleanElement(
                    descriptor = descriptor,
                    index = 1,
                    value = video
                )
                encodeBooleanElement(
                    descriptor = descriptor,
                    index = 2,
                    value = audio
                )
            }
        }

        override fun deserialize(decoder: Decoder): Start {
            return decoder.decodeStructure(descriptor = descriptor) {
                var camera_present: Boolean = false
                var camera_field: String? = null
                var video_present: Boolean = false
                // video_field and audio_field start at false, but that starting value never
                // reaches the result, because the presence checks below throw first.
                var video_field: Boolean = false
                var audio_present: Boolean = false
                var audio_field: Boolean = false
                while (true) {
                    // Elements may arrive in any order; -1 ends the loop and any unknown index
                    // throws.
                    val index: Int = decodeElementIndex(descriptor = descriptor)
                    when (index) {
                        -1 -> {
                            break
                        }

                        0 -> {
                            camera_present = true
                            camera_field = decodeNullableSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                deserializer = String.serializer(),
                                previousValue = camera_field
                            )
                        }

                        1 -> {
                            video_present = true
                            video_field = decodeBooleanElement(
                                descriptor = descriptor,
                                index = 1
                            )
                        }

                        2 -> {
                            audio_present = true
                            audio_field = decodeBooleanElement(
                                descriptor = descriptor,
                                index = 2
                            )
                        }

                        else -> {
                            throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
                // video is checked before audio, so input missing both reports only video.
                if (!video_present) {
                    throw MissingFieldException("video", descriptor.serialName)
                }
                if (!audio_present) {
                    throw MissingFieldException("audio", descriptor.serialName)
                }
                // An absent camera and an explicitly null camera both give null.
                return@decodeStructure Start(camera = if (!camera_present) null else camera_field,
                        video = video_field,
                        audio = audio_field)
            }
        }
    }

    fun serializer(): GeneratedSerializer<Start> {
        return Serializer
    }
}
