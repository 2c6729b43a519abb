/*
 * Writes and reads Sim as a structure with a required id and label and an optional nullable
 * carrier. Decoding collects elements in any order and marks id, label and carrier with bits 1, 2
 * and 4 of a presence mask. That mask is passed to the Sim constructor together with the values.
 * Encoding always writes id and label, and writes carrier only when it is non-null or defaults are
 * requested. Unlike the page serializers, it builds its child serializers inline.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SimSerializer : GeneratedSerializer<Sim> {

        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.androidlink.messages.domain.Sim") {
            element("id", Int.serializer().descriptor)
            element("label", String.serializer().descriptor)
            element("carrier", String.serializer().nullable.descriptor, isOptional = true)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), String.serializer(), String.serializer().nullable)

        override fun deserialize(decoder: Decoder): Sim {
            val descriptor = this.descriptor
            val composite = decoder.beginStructure(descriptor)
            var loop = true
            // id needs a placeholder because an Int cannot be null; whether it was actually read
            // is known only from bit 1 of presence.
            var id = 0
            var presence = 0
            var label: String? = null
            var carrier: String? = null
            while (loop) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        id = composite.decodeIntElement(descriptor, 0)
                        presence = presence or 1
                    }
                    1 -> {
                        label = composite.decodeStringElement(descriptor, 1)
                        presence = presence or 2
                    }
                    2 -> {
                        // Accepts an explicit null value as well as a string.
                        carrier = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), carrier)
                        presence = presence or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            composite.endStructure(descriptor)
            // For input {"id":2,"label":"Work"}, presence is 3 and carrier stays null; with an
            // explicit "carrier":null, presence is 7 and carrier is the same null.
            return Sim(presence, id, label, carrier)
        }

        override fun serialize(encoder: Encoder, value: Sim) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            val id = value.id
            val carrier = value.carrier
            composite.encodeIntElement(descriptor, 0, id)
            composite.encodeStringElement(descriptor, 1, value.label)
            // A null carrier is omitted by default, so it reads back as absent rather than as an
            // explicit null.
            if (composite.shouldEncodeElementDefault(descriptor, 2) || carrier != null) composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), carrier)
            composite.endStructure(descriptor)
        }
    }
