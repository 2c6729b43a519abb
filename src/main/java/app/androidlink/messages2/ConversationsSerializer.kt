/*
 * Writes and reads Conversations as a structure with a required items list and an optional more
 * flag. Decoding takes elements in the order the decoder reports them and sets a bit for each
 * element seen. It then passes that mask, along with the values, to a Conversations constructor.
 * Encoding always writes items, but writes more only when it is true or when the format asks for
 * defaults. The items serializer comes from Conversations.childSerializers, which the descriptor,
 * childSerializers() and both directions share.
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
object ConversationsSerializer : GeneratedSerializer<Conversations> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.androidlink.messages.domain.MessageMessage.Conversations") {
            // Element order fixes the indices: items is 0 and more is 1, and deserialize and
            // serialize use these numbers directly.
            element("items", Conversations.childSerializers[0]!!.value.descriptor)
            element("more", Boolean.serializer().descriptor, isOptional = true)
        }
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Conversations.childSerializers[0]!!.value, Boolean.serializer())
        override fun deserialize(decoder: Decoder): Conversations {
            val descriptor = this.descriptor
            val composite = decoder.beginStructure(descriptor)
            val children = Conversations.childSerializers
            var loop = true
            var items: List<ConversationSummary>? = null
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
            return Conversations(seen, items, more)
        }
        override fun serialize(encoder: Encoder, value: Conversations) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            val serializers = Conversations.childSerializers
            val items = value.items
            val more = value.more
            run {
                composite.encodeSerializableElement(descriptor, 0, serializers[0]!!.value, items)
                // A false flag is left out unless defaults are requested, so a Json with default
                // settings writes {"items":[]} for an empty page with more false. Reading that
                // back leaves more false.
                if (composite.shouldEncodeElementDefault(descriptor, 1) || more) composite.encodeBooleanElement(descriptor, 1, more)
            }
            composite.endStructure(descriptor)
        }
    }
