/*
 * Reads and writes TextDraft as four required elements: id, title and text as strings and updated
 * as a Long. deserialize sets one seen bit for each element it reads (1, 2, 4, 8) and passes the
 * mask to TextDraft's seen constructor, which throws unless all four bits are set. serialize
 * writes every field on each call, since no element has a default.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.LongSerializer

object TextDraftSerializer : GeneratedSerializer<TextDraft> {
    /**
     * Every element is marked false, so none may be left out of the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.TextDraft", this, 4).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("text", false)
        addElement("updated", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* [0] = */ StringSerializer,
        /* [1] = */ StringSerializer,
        /* [2] = */ StringSerializer,
        /* [3] = */ LongSerializer,
    )

    override fun deserialize(decoder: Decoder): TextDraft {
        val descriptor = descriptor
        var id: String? = null
        var title: String? = null
        var text: String? = null
        var seen: Int = 0
        // Starts at 0; if updated never arrives, bit 8 stays unset and the constructor throws
        // before this 0 is used.
        var updated: Long = 0
        val inputComposite: CompositeDecoder = decoder.beginStructure(descriptor)
        var doLoop = true
        while (doLoop) {
            // -1 ends the loop and an index above 3 throws UnknownFieldException. A repeated key
            // overwrites the earlier value and sets the same bit again.
            when (val index: Int = inputComposite.decodeElementIndex(descriptor)) {
                -1 -> {
                    doLoop = false
                }
                0 -> {
                    id = inputComposite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    title = inputComposite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    text = inputComposite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    updated = inputComposite.decodeLongElement(descriptor, 3)
                    seen = seen or 8
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        inputComposite.endStructure(descriptor)
        // Example: all four keys present give seen 15, which passes the constructor's check.
        return TextDraft(seen, id, title, text, updated)
    }

    override fun serialize(encoder: Encoder, value: TextDraft) {
        val descriptor = descriptor
        val outputComposite: CompositeEncoder = encoder.beginStructure(descriptor)
        // There are no shouldEncodeElementDefault checks: each element is required, so it is
        // written even when empty or zero.
        outputComposite.encodeStringElement(descriptor, 0, value.id)
        outputComposite.encodeStringElement(descriptor, 1, value.title)
        outputComposite.encodeStringElement(descriptor, 2, value.text)
        outputComposite.encodeLongElement(descriptor, 3, value.updated)
        outputComposite.endStructure(descriptor)
    }
}
