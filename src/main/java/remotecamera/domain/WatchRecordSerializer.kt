/*
 * Converts WatchRecord to and from a structured format through kotlinx.serialization, using seven
 * elements at indices 0 to 6. viewer, startedAt, endedAt, video, audio and reason are required,
 * while cameraMode is optional and defaults to false. deserialize tracks which elements arrived in
 * one bitmask, seen1, with one bit per element, and checks all the required ones against a mask in
 * a single test. The descriptor, childSerializers, serialize and deserialize all rely on the same
 * index order, and serializer() returns the single private instance.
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
import kotlinx.serialization.internal.throwMissingFieldException

object WatchRecordSerializer {
    private object Serializer : GeneratedSerializer<WatchRecord> {
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor(serialName = "app.androidlink.remotecamera.domain.WatchRecord") {
                element(elementName = "viewer", descriptor = serialDescriptor<String>())
                element(
                    elementName = "startedAt",
                    descriptor = serialDescriptor<Long>()
                )
                element(elementName = "endedAt", descriptor = serialDescriptor<Long>())
                element(elementName = "video", descriptor = serialDescriptor<Boolean>())
                element(elementName = "audio", descriptor = serialDescriptor<Boolean>())
                element(elementName = "reason", descriptor = serialDescriptor<String>())
                element(
                    elementName = "cameraMode",
                    descriptor = serialDescriptor<Boolean>(),
                    isOptional = true
                )
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer(),
                Long.serializer(),
                Long.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                String.serializer(),
                Boolean.serializer()
            )
        }

        /**
         * Writes the six required elements unconditionally and in index order, reading each
         * straight from value. cameraMode is written only when true or when the format asks for
         * defaults, so a record with cameraMode false under a format that skips defaults carries
         * six elements.
         */
        override fun serialize(encoder: Encoder, value: WatchRecord) {
            encoder.encodeStructure(descriptor = descriptor) {
                encodeStringElement(
                    descriptor = descriptor,
                    index = 0,
                    value = value.viewer
                )
                encodeLongElement(
                    descriptor = descriptor,
                    index = 1,
                    value = value.startedAt
                )
                encodeLongElement(
                    descriptor = descriptor,
                    index = 2,
                    value = value.endedAt
                )
                encodeBooleanElement(
                    descriptor = descriptor,
                    index = 3,
                    value = value.video
                )
                encodeBooleanElement(
                    descriptor = descriptor,
                    index = 4,
                    value = value.audio
                )
                encodeStringElement(
                    descriptor = descriptor,
                    index = 5,
                    value = value.reason
                )
                // value.cameraMode != false is the test for a non-default value, matching the
                // false default that deserialize fills in.
                if (shouldEncodeElementDefault(
                        descriptor = descriptor,
                        index = 6
                    ) || value.cameraMode != false
                ) {
                    encodeBooleanElement(
                        descriptor = descriptor,
                        index = 6,
                        value = value.cameraMode
                    )
                }
            }
        }

        override fun deserialize(decoder: Decoder): WatchRecord {
            return decoder.decodeStructure(descriptor = descriptor) {
                // Each result starts as null; the bitmask, not these nulls, decides whether an
                // element was read.
                var viewer_result: String? = null
                var startedAt_result: Long? = null
                var endedAt_result: Long? = null
                var video_result: Boolean? = null
                var audio_result: Boolean? = null
                var reason_result: String? = null
                var cameraMode_result: Boolean? = null
                // Bit values per element: viewer 1, startedAt 2, endedAt 4, video 8, audio 16,
                // reason 32 and cameraMode 64.
                var seen1: Int = 0
                while (true) {
                    // Elements may arrive in any order; -1 ends the loop and any index above 6
                    // throws.
                    val index: Int = decodeElementIndex(descriptor = descriptor)
                    when (index) {
                        -1 -> {
                            break
                        }

                        0 -> {
                            viewer_result = decodeStringElement(
                                descriptor = descriptor,
                                index = 0
                            )
                            seen1 = (seen1 or 1)
                        }

                        1 -> {
                            startedAt_result = decodeLongElement(
                                descriptor = descriptor,
                                index = 1
                            )
                            seen1 = (seen1 or 2)
                        }

                        2 -> {
                            endedAt_result = decodeLongElement(
                                descriptor = descriptor,
                                index = 2
                            )
                            seen1 = (seen1 or 4)
                        }

                        3 -> {
                            video_result = decodeBooleanElement(
                                descriptor = descriptor,
                                index = 3
                            )
                            seen1 = (seen1 or 8)
                        }

                        4 -> {
                            audio_result = decodeBooleanElement(
                                descriptor = descriptor,
                                index = 4
                            )
                            seen1 = (seen1 or 16)
                        }

                        5 -> {
                            reason_result = decodeStringElement(
                                descriptor = descriptor,
                                index = 5
                            )
                            seen1 = (seen1 or 32)
                        }

                        6 -> {
                            cameraMode_result = decodeBooleanElement(
                                descriptor = descriptor,
                                index = 6
                            )
                            seen1 = (seen1 or 64)
                        }

                        else -> {
                            throw SerializationException("An unknown field for index $index")
                        }
                    }
                }
                // The first six elements are required.
                if (seen1 and 63 != 63) {
                    // The mask 63 is the sum of the bits 1 through 32, which cover the six
                    // required elements. Example: input with every element except reason gives
                    // seen1 = 95, and 95 and 63 = 31, which is not 63, so decoding fails. seen,
                    // the mask and the descriptor are passed so the exception can name the missing
                    // elements.
                    throwMissingFieldException(
                        seen = seen1,
                        goldenMask = 63,
                        descriptor = descriptor
                    )
                }
                // The !! calls on the first six results cannot fail here, since the mask check
                // guarantees that each was decoded.
                return@decodeStructure WatchRecord(
                                        viewer = viewer_result!!,
                                        startedAt = startedAt_result!!,
                                        endedAt = endedAt_result!!,
                                        video = video_result!!,
                                        audio = audio_result!!,
                                        reason = reason_result!!,
                                        cameraMode = if (seen1 and 64 == 0) {
                                            // An unset bit 64 means cameraMode was absent, so the
                                            // default false applies; when the bit is set,
                                            // cameraMode_result holds the decoded value.
                                            false
                                        } else {
                                            cameraMode_result!!
                                        }
                                    )
            }
        }
    }

    fun serializer(): GeneratedSerializer<WatchRecord> {
        return Serializer
    }
}
