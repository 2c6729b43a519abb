/*
 * Encodes an EntryAnswerMessage as a two-element structure, with an Int id at index 0 and the
 * entry at index 1, and decodes it back. The entry is handed to EntrySerializer in
 * childSerializers, serialize and deserialize alike. Swapping that serializer therefore means
 * changing all three places. The suppressions and opt-in admit the library's internal helpers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

@file:OptIn(InternalSerializationApi::class)

package app.storage

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object EntryAnswerSerializer : GeneratedSerializer<EntryAnswerMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.files.domain.FileMessage.EntryAnswer", this, 2).apply {
        this.addElement("id", false)
        this.addElement("entry", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer(), EntrySerializer)
    }

    override fun serialize(encoder: Encoder, value: EntryAnswerMessage) {
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.id)
        // The entry is written as a nested value through EntrySerializer, not as a primitive
        // element.
        structure.encodeSerializableElement(descriptor, 1, EntrySerializer, value.entry)
        structure.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): EntryAnswerMessage {
        var seen = 0
        var id = 0
        var entry: FileEntry? = null
        val structure = decoder.beginStructure(descriptor)
        while (true) {
            when(val index = structure.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    id = structure.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The entry read earlier is passed to the decoder as the previous value. It is
                    // null unless the element repeats.
                    entry = structure.decodeSerializableElement(descriptor, 1, EntrySerializer, entry)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        // Both elements are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // Bit 2 is set only once entry has been assigned, so passing the mask check above means
        // entry was read.
        return EntryAnswerMessage(id, entry!!)
    }
}
