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
     * All four names are marked false, matching TextDraft, whose properties have no defaults.
     */
    private val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.TextDraft", this, 4).apply {
        k("id", false)
        k("title", false)
        k("text", false)
        k("updated", false)
    }
    override fun a(): Array<KSerializer<*>> = arrayOf(
        /* [0] = */ StringSerializer.a,
        /* [1] = */ StringSerializer.a,
        /* [2] = */ StringSerializer.a,
        /* [3] = */ LongSerializer.a,
    )

    override fun b(decoder: Decoder): TextDraft {
        val descriptor = descriptor
        var id: String? = null
        var title: String? = null
        var text: String? = null
        // Bits 1, 2, 4 and 8 mark id, title, text and updated. TextDraft's constructor checks that
        // all four (15) are set.
        var seen: Int = 0
        // The 0 here is only a starting value. Whether updated was read is shown by bit 8 of seen,
        // not by this value.
        var updated: Long = 0
        val inputComposite: CompositeDecoder = decoder.c(descriptor)
        var doLoop = true
        while (doLoop) {
            when (val index: Int = inputComposite.j(descriptor)) {
                -1 -> {
                    doLoop = false
                }
                0 -> {
                    id = inputComposite.k(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    title = inputComposite.k(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    text = inputComposite.k(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    updated = inputComposite.p(descriptor, 3)
                    seen = seen or 8
                }
                else -> {
                    // Unknown indexes throw rather than being skipped.
                    throw UnknownFieldException(index)
                }
            }
        }
        inputComposite.a(descriptor)
        return TextDraft(seen, id, title, text, updated)
    }

    override fun c(): SerialDescriptor = descriptor

    override fun d(encoder: Encoder, value: TextDraft) {
        val descriptor = descriptor
        val outputComposite: CompositeEncoder = encoder.c(descriptor)
        outputComposite.r(descriptor, 0, value.id)
        outputComposite.r(descriptor, 1, value.title)
        outputComposite.r(descriptor, 2, value.text)
        // All four fields are written every time, since none has a default to fall back on.
        outputComposite.w(descriptor, 3, value.updated)
        outputComposite.a(descriptor)
    }
}
