/*
 * Converts a Photo to and from a structure with a required string id and an optional nullable
 * string, photo. Decoding records bit 0x1 for id and 0x2 for photo and passes them to Photo's
 * seen-bits constructor. That constructor throws when id was not read and uses null for photo when
 * 0x2 is unset. Encoding always writes id, and writes photo only when it is non-null or the format
 * encodes defaults.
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
object TextMessagePhotoSerializer : GeneratedSerializer<Photo> {
    override fun childSerializers(): Array<KSerializer<*>> {
        // Indexes match the descriptor: 0 is id and 1 is photo, which may be null.
        return arrayOf(
            String.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): Photo {
        val descriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var photo: String? = null
        var flags = 0
        var more = true
        while (more) {
            val index = input.decodeElementIndex(descriptor = descriptor)
            when (index) {
                0 -> {
                    id = input.decodeStringElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    flags = flags or 0x1
                }
                1 -> {
                    // Reads either null or a string; an explicit null still sets bit 0x2.
                    photo = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = photo
                    )
                    flags = flags or 0x2
                }
                -1 -> more = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: {id: a} gives flags 0x1 and Photo(a, null). With no id, flags lacks bit 0x1 and
        // the constructor throws.
        return Photo(flags, id, photo)
    }

    override fun serialize(encoder: Encoder, value: Photo) {
        val photo = value
        val id = photo.id
        val photo1 = photo.photo
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = id
        )
        // A null photo is left out, so Photo(a, null) writes only id, and decoding that output
        // yields an equal Photo.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 1) || photo1 != null) output.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = String.serializer(),
            value = photo1
        )
        output.endStructure(descriptor)
    }

    /**
     * Element order sets the indexes 0 and 1 used above.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.TextMessage.Photo",
        this,
        2
    ).apply {
        addElement(
            name = "id",
            isOptional = false
        )
        addElement(
            name = "photo",
            isOptional = true
        )
    }
}
