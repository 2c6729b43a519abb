/*
 * Converts Command to and from a three-element structure whose descriptor fixes the indices both
 * methods rely on: 0 command, 1 position, 2 volume. serialize always writes command, and writes
 * the two nullable fields only when they are set or the format asks for defaults. deserialize
 * collects elements in whatever order the input gives them and rebuilds the Command, rejecting
 * input that lacks a command.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.audio.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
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

object CommandSerializer : KSerializer<Command> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.androidlink.media.domain.MediaMessage.Command") {
            element<String>("command")
            element<Long?>("position", isOptional = true)
            element<Int?>("volume", isOptional = true)
        }
    override fun serialize(encoder: Encoder, value: Command) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.command)
            // With a format that omits defaults, Command("x", position = 5000) is written with
            // command and position keys but no volume key.
            if (shouldEncodeElementDefault(descriptor, 1) || value.position != null) encodeNullableSerializableElement(
                descriptor, 1, serializer(), value.position
            )
            if (shouldEncodeElementDefault(descriptor, 2) || value.volume != null) encodeNullableSerializableElement(
                descriptor, 2, serializer(), value.volume
            )
        }
    }

    override fun deserialize(decoder: Decoder): Command {
        var command: String? = null
        var position: Long? = null
        var volume: Int? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                // A repeated key overwrites the earlier value, and an index outside 0 to 2 throws
                // instead of being skipped.
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> command = decodeStringElement(descriptor, i)
                    // An explicit null in the input gives null, the same result as leaving the key
                    // out.
                    1 -> position = decodeNullableSerializableElement(
                        descriptor, i, serializer<Long?>(), position
                    )
                    2 -> volume = decodeNullableSerializableElement(
                        descriptor, i, serializer<Int?>(), volume
                    )
                    DECODE_DONE -> break
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // command has no fallback, so a missing key fails here with MissingFieldException naming
        // the field and the descriptor's serial name.
        return Command(command ?: throw MissingFieldException("command", descriptor.serialName), position, volume)
    }
}
