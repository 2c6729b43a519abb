/*
 * Reads and writes AudioFormat as a two-element structure, rate then channels, through the
 * kotlinx.serialization internal serializer API that these suppressions open up. The descriptor
 * marks both elements as required, and childSerializers gives their Int types by index.
 * Deserialize gathers whichever elements the format yields into locals and tracks them in a
 * presence bitmask, which it passes to the constructor.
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

/** The sound format of a stream: sample rate and channel count, both required. */
@OptIn(InternalSerializationApi::class)
object AudioFormatSerializer : GeneratedSerializer<AudioFormat> {
    /**
     * Both elements are added as not optional, in index order 0 then 1, and serialize and
     * deserialize use these same indices.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.remote.domain.AudioFormat", this, 2).apply {
        addElement("rate", false)
        addElement("channels", false)
    }
    /**
     * This order must match the addElement calls, because the descriptor looks up each element's
     * type here by index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): AudioFormat {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        // Bit 0x1 marks rate and bit 0x2 marks channels, so with both read, seen is 0x3.
        var seen = 0
        var decodeDone = false
        var rate = 0
        var channels = 0
        while (!decodeDone) {
            val index = composite.decodeElementIndex(desc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decodeDone = true
                0 -> { rate = composite.decodeIntElement(desc, 0); seen = seen or 0x1 }
                1 -> { channels = composite.decodeIntElement(desc, 1); seen = seen or 0x2 }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(desc)
        // The constructor checks that both fields were present.
        return AudioFormat(seen, rate, channels)
    }

    override fun serialize(encoder: Encoder, value: AudioFormat) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeIntElement(desc, 0, value.rate)
        composite.encodeIntElement(desc, 1, value.channels)
        composite.endStructure(desc)
    }
}
