/*
 * Encodes and decodes an event that holds one boolean as a structure with a single element, named
 * by the field argument. Subclasses pass make, which builds the event from the seen-bit mask and
 * the boolean, and read, which takes the boolean back out for writing. The file-level suppressions
 * give access to internal kotlinx.serialization calls such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.display2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes a display event that carries one required boolean [field], under the serial name
 * `app.androidlink.display.domain.DisplayEvent.<name>`.
 */
@OptIn(InternalSerializationApi::class)
abstract class BooleanEventSerializer<T>(
    name: String,
    field: String,
    private val make: (Int, Boolean) -> T,
    private val read: (T) -> Boolean,
) : GeneratedSerializer<T> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.androidlink.display.domain.DisplayEvent.$name", this, 1).apply {
            // The false marks the element as required, so the check after decoding can name it
            // when it is absent.
            addElement(field, false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): T {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        var seen = 0
        var value = false
        while (true) {
            when (val index = composite.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> break
                // A repeated element overwrites value, and any index other than 0 throws
                // UnknownFieldException.
                0 -> { value = composite.decodeBooleanElement(desc, 0); seen = seen or 1 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // Empty input such as {} leaves seen at 0, so this throws before make is called; otherwise
        // make receives seen equal to 1.
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, desc)
        return make(seen, value)
    }

    override fun serialize(encoder: Encoder, value: T) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, read(value))
        composite.endStructure(descriptor)
    }
}
