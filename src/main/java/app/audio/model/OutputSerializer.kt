/*
 * Converts Output to and from a four-element structure indexed 0 id, 1 name, 2 kind, 3 state; the
 * descriptor, serialize and deserialize all share these indices. Only name may be absent. It is
 * written only when non-empty or when defaults are requested, and it is read back as an empty
 * string when missing. id, kind and state are always written and are required on input.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.audio.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object OutputSerializer : KSerializer<Output> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.androidlink.media.domain.MediaMessage.Output") {
            element<String>("id")
            element<String>("name", isOptional = true)
            element<String>("kind")
            element<String>("state")
        }
    override fun serialize(encoder: Encoder, value: Output) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            // An Output whose name is "" is written without a name key by a format that omits
            // defaults, and it decodes back to "" because deserialize starts name there.
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != "") encodeStringElement(
                descriptor, 1, value.name
            )
            encodeStringElement(descriptor, 2, value.kind)
            encodeStringElement(descriptor, 3, value.state)
        }
    }

    override fun deserialize(decoder: Decoder): Output {
        var id: String? = null
        var name: String = ""
        var kind: String? = null
        var state: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                // Elements arrive in input order; a repeated key overwrites the earlier value, and
                // an unknown index throws.
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> id = decodeStringElement(descriptor, i)
                    1 -> name = decodeStringElement(descriptor, i)
                    2 -> kind = decodeStringElement(descriptor, i)
                    3 -> state = decodeStringElement(descriptor, i)
                    DECODE_DONE -> break
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Each required field is checked separately, so the exception names the first missing
        // field in the order id, kind, state.
        return Output(
            id ?: throw MissingFieldException("id", descriptor.serialName),
            name,
            kind ?: throw MissingFieldException("kind", descriptor.serialName),
            state ?: throw MissingFieldException("state", descriptor.serialName)
        )
    }

}
