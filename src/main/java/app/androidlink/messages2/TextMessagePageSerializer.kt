/*
 * Writes and reads Page as a structure with a required items list and an optional more flag, in
 * the same shape as the Conversations serializer. Decoding reads elements in the order the decoder
 * reports them, records items as bit 1 and more as bit 2, and passes the mask to Page's internal
 * constructor, which rejects a missing items list. Encoding writes more only when it is true or
 * when defaults are requested.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TextMessagePageSerializer : GeneratedSerializer<Page> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.androidlink.messages.domain.TextMessage.Page") {
            // The items descriptor comes from Page.childSerializers[0], so forcing this descriptor
            // also builds that lazy list serializer.
            element("items", Page.childSerializers[0]!!.value.descriptor)
            element("more", Boolean.serializer().descriptor, isOptional = true)
        }
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Page.childSerializers[0]!!.value, Boolean.serializer())
        override fun deserialize(decoder: Decoder): Page {
            val descriptor = this.descriptor
            val composite = decoder.beginStructure(descriptor)
            val children = Page.childSerializers
            var loop = true
            var items: List<TextPhoto>? = null
            var more = false
            var seen = 0
            while (loop) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        items = composite.decodeSerializableElement(descriptor, 0, children[0]!!.value, items)
                        seen = seen or 1
                    }
                    1 -> {
                        more = composite.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(descriptor)
            // {"items":[]} gives seen 1 and Page([], false); {"more":true} gives seen 2, and the
            // constructor throws MissingFieldException for items.
            return Page(seen, items, more)
        }
        override fun serialize(encoder: Encoder, value: Page) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            val serializers = Page.childSerializers
            val items = value.items
            val more = value.more
            run {
                composite.encodeSerializableElement(descriptor, 0, serializers[0]!!.value, items)
                // A false more is dropped unless defaults are requested, and decoding its absence
                // yields false again.
                if (composite.shouldEncodeElementDefault(descriptor, 1) || more) composite.encodeBooleanElement(descriptor, 1, more)
            }
            composite.endStructure(descriptor)
        }
    }
