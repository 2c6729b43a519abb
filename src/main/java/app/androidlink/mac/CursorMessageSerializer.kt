/*
 * Reads and writes the Cursor2 position as a two-element Float structure, x then y, using the
 * kotlinx.serialization internal serializer API that these suppressions open up. Elements may
 * arrive in any order. Deserialize keeps each one in a local and records it in a bitmask, which
 * the constructor takes as its last argument after x and y. Serialize writes posX and posY under
 * indices 0 and 1.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.mac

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

/** `remote.cursor` body: the Mac's cursor as fractions x and y of the display, both required. */
@OptIn(InternalSerializationApi::class)
object CursorMessageSerializer : GeneratedSerializer<Cursor2> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.remote.domain.RemoteMessage.Cursor", this, 2).apply {
        addElement("x", false)
        addElement("y", false)
    }
    /**
     * This order must match the addElement calls, because element types are looked up here by
     * index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Float.serializer(), Float.serializer())

    override fun deserialize(decoder: Decoder): Cursor2 {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bit 0x1 is x and bit 0x2 is y, so only y present gives 0x2 and both give 0x3.
        var seen = 0
        var decodeDone = false
        var x = 0f
        var y = 0f
        while (!decodeDone) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> { x = composite.decodeFloatElement(desc, 0); seen = seen or 0x1 }
                1 -> { y = composite.decodeFloatElement(desc, 1); seen = seen or 0x2 }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed only after DECODE_DONE, so the format can finish the object it
        // began.
        composite.endStructure(desc)
        // The constructor checks that both fields were present.
        return Cursor2(x, y, seen)
    }

    override fun serialize(encoder: Encoder, value: Cursor2) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeFloatElement(desc, 0, value.posX)
        composite.encodeFloatElement(desc, 1, value.posY)
        composite.endStructure(desc)
    }
}
