/*
 * Serializes FileEntry by hand with kotlinx.serialization. The descriptor declares four elements.
 * deserialize reads them in whatever order the decoder reports and sets one bit per element read.
 * It throws if name or kind is absent. serialize always writes name and kind, and writes size and
 * modified only when they differ from their defaults or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.storage

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
internal object EntrySerializer : GeneratedSerializer<FileEntry> {
    /**
     * Marking size and modified optional lets input without them decode, keeping the locals'
     * defaults of 0 and null.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.androidlink.files.domain.FileMessages.Entry") {
            element<String>("name")
            element<String>("kind")
            element<Long>("size", isOptional = true)
            element<Long?>("modified", isOptional = true)
        }

    /**
     * The order must match the descriptor indices 0 to 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), Long.serializer(), Long.serializer().nullable)

    override fun deserialize(decoder: Decoder): FileEntry {
        val dec = decoder.beginStructure(descriptor)
        // Bit mask of the elements read; name and kind are required
        var seen = 0
        var name: String? = null
        var kind: String? = null
        var size: Long = 0L
        var modified: Long? = null
        loop@ while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    name = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    kind = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    size = dec.decodeLongElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // The current value of modified is passed to the decoder as the previous
                    // value.
                    modified = dec.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), modified)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Mask 3 covers name and kind. For example, seen = 5 (name and size) gives 5 and 3 = 1, so
        // the missing-field exception is thrown.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // The !! cannot fail because the mask check guarantees both strings were decoded.
        return FileEntry(name!!, kind!!, size, modified)
    }

    override fun serialize(encoder: Encoder, value: FileEntry) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.name)
        enc.encodeStringElement(descriptor, 1, value.kind)
        // A size of 0 is skipped unless the format encodes defaults. For example, size 0 with
        // defaults off writes only name and kind.
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.size != 0L)
            enc.encodeLongElement(descriptor, 2, value.size)
        if (enc.shouldEncodeElementDefault(descriptor, 3) || value.modified != null)
            enc.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.modified)
        enc.endStructure(descriptor)
    }
}
