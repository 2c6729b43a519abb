/*
 * Wraps a TextDraft as the single required element "draft" of a structure and delegates its
 * content to TextDraftSerializer in both directions. Decoding records in a one-bit mask whether
 * the element was read and passes that mask with the value to DraftPayload's companion factory.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object DraftSerializer : GeneratedSerializer<DraftPayload> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.TextMessage.Draft", this, 1).apply {
        addElement("draft", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(TextDraftSerializer)

    override fun deserialize(decoder: Decoder): DraftPayload = decoder.beginStructure(descriptor).let {
        var bitMask0 = 0
        var local0: TextDraft? = null
        var flag = true
        while(flag) {
            // -1 ends the loop; any index other than 0 throws UnknownFieldException.
            val index = it.decodeElementIndex(descriptor)
            when(index) {
                0 -> {
                    local0 = it.decodeSerializableElement(descriptor, 0, TextDraftSerializer, local0)
                    bitMask0 = bitMask0 or 1
                }
                -1 -> {
                    flag = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        it.endStructure(descriptor)
        // If the input had no "draft" element, local0 is still null and the mask is 0 here.
        DraftPayload(bitMask0, local0)
    }

    override fun serialize(encoder: Encoder, value: DraftPayload) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Always written, because the element is not optional and has no default to skip.
        output.encodeSerializableElement(serialDesc, 0, TextDraftSerializer, value.draft)
        output.endStructure(serialDesc)
    }
}
