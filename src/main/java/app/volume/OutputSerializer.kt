package app.volume

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of a [SoundOutput]: on the wire it is an [Output], whose kind is the [UiItem]'s wire
 * name.
 */
object OutputSerializer : KSerializer<SoundOutput> {
    override val descriptor: SerialDescriptor get() = Output.serializer().descriptor

    override fun serialize(encoder: Encoder, value: SoundOutput) =
        encoder.encodeSerializableValue(Output.serializer(), Output(value.id, value.name, value.kind.wire, value.settable))

    override fun deserialize(decoder: Decoder): SoundOutput =
        decoder.decodeSerializableValue(Output.serializer()).let { SoundOutput(it.id, it.name, UiItem.of(it.kind), it.settable) }
}
