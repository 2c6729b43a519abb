/*
 * Serializes ListFolder by hand with kotlinx.serialization, using two required elements, id and
 * path. deserialize accepts the elements in any order and sets one bit per element read. It throws
 * a missing-field exception unless both bits are set. serialize always writes both elements,
 * because neither has a default.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.storage

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ListFolderSerializer : GeneratedSerializer<ListFolder> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.androidlink.files.domain.FileMessage.ListFolder") {
            element<Int>("id")
            element<String>("path")
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ListFolder {
        val dec = decoder.beginStructure(descriptor)
        // Bit mask of the elements read; both are required
        var seen = 0
        // id starts at 0 only so the local has a value. A missing id is caught by the mask check,
        // not by this value.
        var id = 0
        var path: String? = null
        loop@ while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = dec.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    path = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // For example, reading only path gives seen = 2, and 2 and 3 = 2, so the exception is
        // thrown before path!! is reached.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        return ListFolder(id, path!!)
    }

    override fun serialize(encoder: Encoder, value: ListFolder) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeIntElement(descriptor, 0, value.id)
        enc.encodeStringElement(descriptor, 1, value.path)
        enc.endStructure(descriptor)
    }
}
