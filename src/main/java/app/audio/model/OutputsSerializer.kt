/*
 * Converts Outputs to and from a two-element structure: 0 is outputs and 1 is switching. The items
 * of the outputs list go through OutputSerializer through the annotation on Output. Both elements
 * are optional, so an input with neither decodes to an empty list and switching "device". Each
 * element is written only when it differs from that fallback or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.audio.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

object OutputsSerializer : KSerializer<Outputs> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.androidlink.media.domain.MediaMessage.Outputs") {
            element<List<Output>>("outputs", isOptional = true)
            element<String>("switching", isOptional = true)
        }

    override fun serialize(encoder:Encoder, value: Outputs) {
        encoder.encodeStructure(descriptor) {
            // The list is compared by content, so any empty list counts as the default and is
            // omitted.
            if (shouldEncodeElementDefault(descriptor, 0) || value.outputs!=emptyList<Output>()) 
            encodeSerializableElement(
                descriptor,0,serializer(),value.outputs
            )

            if (shouldEncodeElementDefault(descriptor, 1) || value.switching!="device") 
            encodeStringElement(
                descriptor,1,value.switching,
            )
        }
    }
    override fun deserialize(decoder:Decoder): Outputs {
        var outputs:List<Output> =emptyList<Output>()
        var switching:String="device"
        decoder.decodeStructure(descriptor){
            while (true) {
                when(val i = decodeElementIndex(descriptor)){
                    // Every field has a fallback set before the loop, so this deserializer throws
                    // no MissingFieldException.
                    0-> outputs= decodeSerializableElement(descriptor,i,serializer(),outputs)
                    1-> switching= decodeStringElement(descriptor,i)
                    DECODE_DONE -> break
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        return Outputs(outputs,switching)
    }
}
