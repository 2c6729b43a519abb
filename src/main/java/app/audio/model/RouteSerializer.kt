/*
 * Converts Route to and from a structure with one required element, id at index 0, which is
 * written unconditionally and demanded on input.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.audio.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object RouteSerializer : KSerializer<Route> {

    override val descriptor = buildClassSerialDescriptor(
        "app.androidlink.media.domain.MediaMessage.Route"
    ) {
        element<String>("id")
    }

    override fun serialize(encoder: Encoder, value: Route) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
        }
    }

    override fun deserialize(decoder: Decoder): Route {
        var id: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Any index other than 0 or the end marker throws, and a repeated id key keeps the
                // last value.
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> id = decodeStringElement(descriptor, i)
                    DECODE_DONE -> break
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        // An input with no id key fails here with MissingFieldException naming id and the
        // descriptor's serial name, so no Route is built without an id from the input.
        return Route(id = id ?: throw MissingFieldException("id", descriptor.serialName))
    }
}
