/*
 * Reads and writes StartMessage, the body that asks for a stream, as a five-element structure:
 * display, maxWidth, maxHeight and fps as Int, and audio as Boolean. It goes through the
 * kotlinx.serialization internal serializer API that these suppressions open up. Deserialize loops
 * over element indices in whatever order the format gives them, stores each in a local and sets
 * one bit per element; the mask goes to the constructor as its first argument. Serialize always
 * writes all five elements in index order.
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

/** `remote.start` body: display, maxWidth, maxHeight, fps and audio, all required. */
@OptIn(InternalSerializationApi::class)
object StartMessageSerializer : GeneratedSerializer<StartMessage> {
    /**
     * There are five required elements, and each one's position is the index used in both
     * directions and in childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.remote.domain.RemoteMessage.Start", this, 5).apply {
        addElement("display", false)
        addElement("maxWidth", false)
        addElement("maxHeight", false)
        addElement("fps", false)
        addElement("audio", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): StartMessage {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Each index sets one bit: 0x1 display, 0x2 maxWidth, 0x4 maxHeight, 0x8 fps and 0x10
        // audio. All five read gives 0x1F (31); with fps missing, the mask is 0x17 (23).
        var seen = 0
        var decodeDone = false
        var display = 0
        var maxWidth = 0
        var maxHeight = 0
        var fps = 0
        var audio = false
        while (!decodeDone) {
            // Any other index, including one beyond the five elements, throws
            // UnknownFieldException.
            val index = composite.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> { display = composite.decodeIntElement(desc, 0); seen = seen or 0x1 }
                1 -> { maxWidth = composite.decodeIntElement(desc, 1); seen = seen or 0x2 }
                2 -> { maxHeight = composite.decodeIntElement(desc, 2); seen = seen or 0x4 }
                3 -> { fps = composite.decodeIntElement(desc, 3); seen = seen or 0x8 }
                4 -> { audio = composite.decodeBooleanElement(desc, 4); seen = seen or 0x10 }
                else -> throw UnknownFieldException(index)
            }
        }
        // This is called only after DECODE_DONE, so the format ends the structure it began.
        composite.endStructure(desc)
        // The constructor checks that all five fields were present.
        return StartMessage(seen, display, maxWidth, maxHeight, fps, audio)
    }

    override fun serialize(encoder: Encoder, value: StartMessage) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeIntElement(desc, 0, value.display)
        composite.encodeIntElement(desc, 1, value.maxWidth)
        composite.encodeIntElement(desc, 2, value.maxHeight)
        composite.encodeIntElement(desc, 3, value.fps)
        composite.encodeBooleanElement(desc, 4, value.audio)
        composite.endStructure(desc)
    }
}
