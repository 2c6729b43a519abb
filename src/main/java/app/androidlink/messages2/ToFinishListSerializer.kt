/*
 * Hand-written serializer for ToFinishList, holding one required element, items, encoded with the
 * list serializer at position 0 of ToFinishList.childSerializers. deserialize reads until
 * DECODE_DONE, throws UnknownFieldException on any index but 0, and passes a seen flag plus the
 * list to the flag-taking constructor of ToFinishList. serialize writes items unconditionally.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ToFinishListSerializer : GeneratedSerializer<ToFinishList> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.TextMessage.ToFinishList",
        this,
        1
    ).also {
        it.addElement("items", isOptional = false)
    }

    /**
     * Returns the serializer from the same source that the decode and encode paths read.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(ToFinishList.childSerializers[0].value)

    override fun deserialize(decoder: Decoder): ToFinishList {
        val composite = decoder.beginStructure(descriptor)
        val serializers = ToFinishList.childSerializers
        var items: List<*>? = null
        var reading = true
        // seen stays 0 and items stays null when no items element arrives; this method itself does
        // not reject that case.
        var seen = 0
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    items = composite.decodeSerializableElement(
                        descriptor, 0, serializers[0].value as KSerializer<List<*>>, items
                    )
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return ToFinishList(seen, items)
    }

    override fun serialize(encoder: Encoder, value: ToFinishList) {
        val composite = encoder.beginStructure(descriptor)
        // No default check comes before this call, so items is written even when the list is
        // empty.
        composite.encodeSerializableElement(
            descriptor, 0, ToFinishList.childSerializers[0].value as KSerializer<Any?>, value.items
        )
        composite.endStructure(descriptor)
    }

}
