/*
 * Converts StateMessage to and from a fifteen-element structure. The descriptor order, 0 app
 * through 14 maxVolume, is the index that serialize and deserialize both use, so inserting an
 * element anywhere but the end shifts every later index in all three places. Every element has a
 * fallback in deserialize, so even an empty input yields a StateMessage. serialize omits any value
 * equal to that fallback unless the format asks for defaults. The decoded locals are passed to the
 * StateMessage constructor by position, which ties their order to that constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.audio.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

object StateSerializer : KSerializer<StateMessage> {

    /**
     * The fallbacks are null for the text fields, duration, volume and maxVolume, 0 for position,
     * 1.0 for speed and false for the four flags; the descriptor marks as nullable only the
     * elements whose fallback is null.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "app.androidlink.media.domain.MediaMessage.State"
        ) {

            element<String?>("app", isOptional = true)
            element<String?>("appName", isOptional = true)

            element<String?>("title", isOptional = true)
            element<String?>("artist", isOptional = true)
            element<String?>("album", isOptional = true)
            element<String?>("artwork", isOptional = true)

            element<Long?>("duration", isOptional = true)
            // Unlike duration, position is non-null and is read with a primitive decoder, so its
            // local always holds a number.
            element<Long>("position", isOptional = true)

            element<Float>("speed", isOptional = true)

            element<Boolean>("playing", isOptional = true)
            element<Boolean>("canSeek", isOptional = true)
            element<Boolean>("canNext", isOptional = true)
            element<Boolean>("canPrevious", isOptional = true)

            element<Int?>("volume", isOptional = true)
            element<Int?>("maxVolume", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: StateMessage) {
        encoder.encodeStructure(descriptor) {

            // Values equal to their defaults are written only when the format asks for defaults.
            if (shouldEncodeElementDefault(descriptor,0) || value.app != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    serializer(),
                    value.app
                )
            }

            if (shouldEncodeElementDefault(descriptor,1) || value.appName != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    serializer(),
                    value.appName
                )
            }

            if (shouldEncodeElementDefault(descriptor,2) || value.title != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    2,
                    serializer(),
                    value.title
                )
            }

            if (shouldEncodeElementDefault(descriptor,3) || value.artist != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    3,
                    serializer(),
                    value.artist
                )
            }

            if (shouldEncodeElementDefault(descriptor,4) || value.album != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    4,
                    serializer(),
                    value.album
                )
            }

            if (shouldEncodeElementDefault(descriptor,5) || value.artwork != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    5,
                    serializer(),
                    value.artwork
                )
            }

            // duration keeps null apart from zero: a null duration is omitted, while 0 is written
            // because only null is the fallback here.
            if (shouldEncodeElementDefault(descriptor,6) || value.duration != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    6,
                    serializer(),
                    value.duration
                )
            }

            // Non-null values are compared with their fallback instead of with null, so position 0
            // is omitted and position 1500 is written.
            if (shouldEncodeElementDefault(descriptor,7) || value.position != 0L) {
                encodeLongElement(descriptor, 7, value.position)
            }

            // The comparison is exact, so a speed of 1.0 is omitted while a speed such as 1.25 or
            // 0.5 is written.
            if (shouldEncodeElementDefault(descriptor,8) || value.speed != 1.0f) {
                encodeFloatElement(descriptor, 8, value.speed)
            }

            // Flags are written only when true or when defaults are requested, so a paused state
            // with no capabilities carries none of the four keys.
            if (shouldEncodeElementDefault(descriptor,9) || value.playing) {
                encodeBooleanElement(descriptor, 9, value.playing)
            }

            if (shouldEncodeElementDefault(descriptor,10) || value.canSeek) {
                encodeBooleanElement(descriptor, 10, value.canSeek)
            }

            if (shouldEncodeElementDefault(descriptor,11) || value.canNext) {
                encodeBooleanElement(descriptor, 11, value.canNext)
            }

            if (shouldEncodeElementDefault(descriptor,12) || value.canPrevious) {
                encodeBooleanElement(descriptor, 12, value.canPrevious)
            }

            if (shouldEncodeElementDefault(descriptor,13) || value.volume != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    13,
                    serializer(),
                    value.volume
                )
            }

            if (shouldEncodeElementDefault(descriptor,14) || value.maxVolume != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    14,
                    serializer(),
                    value.maxVolume
                )
            }
        }
    }

    /**
     * Each local starts at the same fallback that serialize compares against, so a key omitted on
     * output is restored to the same value on input; for example, {"title":"A","playing":true}
     * decodes to that title, playing true, position 0, speed 1.0, and null or false for everything
     * else.
     */
    override fun deserialize(decoder: Decoder): StateMessage {

        var app: String? = null
        var appName: String? = null

        var title: String? = null
        var artist: String? = null
        var album: String? = null
        var artwork: String? = null

        var duration: Long? = null
        var position: Long = 0L

        var speed: Float = 1.0f

        var playing = false
        var canSeek = false
        var canNext = false
        var canPrevious = false

        var volume: Int? = null
        var maxVolume: Int? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Keys are handled in input order; a key seen twice keeps its last value, and any
                // index the decoder reports outside 0 to 14 throws UnknownFieldException instead
                // of being ignored.
                when (val i = decodeElementIndex(descriptor)) {

                    // For the nullable elements the current local is passed as the previous value;
                    // an explicit null in the input sets the field to null, the same as leaving
                    // the key out.
                    0 -> app = decodeNullableSerializableElement(
                        descriptor, i, serializer(), app
                    )

                    1 -> appName = decodeNullableSerializableElement(
                        descriptor, i, serializer(), appName
                    )

                    2 -> title = decodeNullableSerializableElement(
                        descriptor, i, serializer(), title
                    )

                    3 -> artist = decodeNullableSerializableElement(
                        descriptor, i, serializer(), artist
                    )

                    4 -> album = decodeNullableSerializableElement(
                        descriptor, i, serializer(), album
                    )

                    5 -> artwork = decodeNullableSerializableElement(
                        descriptor, i, serializer(), artwork
                    )

                    6 -> duration = decodeNullableSerializableElement(
                        descriptor, i, serializer(), duration
                    )

                    // position is kept as a Long with no range check, so a negative value decodes
                    // as given.
                    7 -> position = decodeLongElement(descriptor, i)

                    // speed is stored as given; a value of 0 or below is not replaced by the 1.0
                    // fallback.
                    8 -> speed = decodeFloatElement(descriptor, i)

                    9 -> playing = decodeBooleanElement(descriptor, i)
                    10 -> canSeek = decodeBooleanElement(descriptor, i)
                    11 -> canNext = decodeBooleanElement(descriptor, i)
                    12 -> canPrevious = decodeBooleanElement(descriptor, i)

                    13 -> volume = decodeNullableSerializableElement(
                        descriptor, i, serializer(), volume
                    )

                    14 -> maxVolume = decodeNullableSerializableElement(
                        descriptor, i, serializer(), maxVolume
                    )

                    DECODE_DONE -> break
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        // Arguments are positional, so their order must match the order of the StateMessage
        // constructor parameters; two neighbouring values of the same type, such as title and
        // artist, would still compile if swapped.
        return StateMessage(
            app,
            appName,
            title,
            artist,
            album,
            artwork,
            duration,
            position,
            speed,
            playing,
            canSeek,
            canNext,
            canPrevious,
            volume,
            maxVolume
        )
    }
}
