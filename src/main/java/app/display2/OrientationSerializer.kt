/*
 * Encodes and decodes the Orientation event as a structure with one required element, orientation.
 * That element is written and read through the enum serializer held lazily in
 * Orientation.lazySerializers at index 0. Decoding loops until DECODE_DONE and records element 0
 * in bit 0 of seen. It throws on any other index, and throws MissingFieldException when bit 0
 * stays clear. The result receives the mask and the decoded value. The file-level suppressions
 * open kotlinx.serialization's internal API to this file.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.display2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/** Serializes [Orientation] as one required field, "orientation", by the orientation's wire name. */
@OptIn(InternalSerializationApi::class)
object OrientationSerializer : GeneratedSerializer<Orientation> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.androidlink.display.domain.DisplayEvent.Orientation", this, 1).apply {
            addElement("orientation", false)
        }

    /**
     * This is a getter rather than a stored field, so each use reads the lazy at index 0 of
     * Orientation.lazySerializers again.
     */
    @Suppress("UNCHECKED_CAST")
    private val orientation: KSerializer<LazySerializers>
        get() = Orientation.lazySerializers[0].value as KSerializer<LazySerializers>

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(orientation)

    override fun deserialize(decoder: Decoder): Orientation {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var seen = 0
        var value: LazySerializers? = null
        while (true) {
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> break
                // The previous value is passed along, and a repeated element replaces it.
                0 -> { value = composite.decodeSerializableElement(desc, 0, orientation, value); seen = seen or 1 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, desc)
        return Orientation(seen, value)
    }

    override fun serialize(encoder: Encoder, value: Orientation) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, orientation, value.orientation)
        composite.endStructure(descriptor)
    }
}
