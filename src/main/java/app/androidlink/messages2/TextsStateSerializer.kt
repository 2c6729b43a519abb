/*
 * Converts a TextsState to and from a structure of six optional elements: two booleans, a list of
 * Sim, a nullable sim number and two nullable strings. Decoding starts each local at false or
 * null, overwrites the fields present and sets one bit per field read, 0x1 through 0x20 in
 * descriptor order. It then passes the bits and values to TextsState's seven-argument constructor.
 * Encoding writes a field only when it differs from false, an empty list or null, or when the
 * format encodes defaults. The list serializer comes from lazy entry 2 of TextsState.g.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TextsStateSerializer : GeneratedSerializer<TextsState> {
    override fun childSerializers(): Array<KSerializer<*>> {
        // Order follows the descriptor; index 2 reads TextsState.g, whose entry must be non-null,
        // while the other serializers are built directly.
        return arrayOf(
            Boolean.serializer(),
            Boolean.serializer(),
            TextsState.g[2]!!.value as KSerializer<*>,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TextsState {
        val descriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // These starting values are what the constructor receives for fields the input lacks, and
        // flags tells it which fields were really read.
        var reading = false
        var sending = false
        var sims: List<Sim>? = null
        var defaultSim: Int? = null
        var app: String? = null
        var appName: String? = null
        // Bits: reading 0x1, sending 0x2, sims 0x4, defaultSim 0x8, app 0x10, appName 0x20.
        var flags = 0
        var more = true
        while (more) {
            // Index -1 ends the loop, and any index outside 0 to 5 throws UnknownFieldException.
            val index = input.decodeElementIndex(descriptor = descriptor)
            when (index) {
                0 -> {
                    reading = input.decodeBooleanElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    flags = flags or 0x1
                }
                1 -> {
                    sending = input.decodeBooleanElement(
                        descriptor = descriptor,
                        index = 1
                    )
                    flags = flags or 0x2
                }
                2 -> {
                    // Passing the list read so far as previousValue hands the decoder the earlier
                    // result if sims repeats.
                    sims = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = TextsState.g[2]!!.value as KSerializer<List<Sim>>,
                        previousValue = sims
                    )
                    flags = flags or 0x4
                }
                3 -> {
                    // An explicit null still sets the bit, so the constructor sees the field as
                    // present with the value null.
                    defaultSim = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 3,
                        deserializer = Int.serializer(),
                        previousValue = defaultSim
                    )
                    flags = flags or 0x8
                }
                4 -> {
                    app = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = String.serializer(),
                        previousValue = app
                    )
                    flags = flags or 0x10
                }
                5 -> {
                    appName = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 5,
                        deserializer = String.serializer(),
                        previousValue = appName
                    )
                    flags = flags or 0x20
                }
                -1 -> more = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: input with sending true and defaultSim 2 gives flags 0x2 or 0x8 = 0xA, with
        // reading false and the other fields null.
        return TextsState(flags, reading, sending, sims, defaultSim, app, appName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TextsState) {
        val state = value
        val reading = state.reading
        val sending = state.sending
        val sims = state.sims
        val defaultSim = state.defaultSim
        val app = state.app
        val appName = state.appName
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // A false boolean is left out unless defaults are encoded, so a state with both booleans
        // false writes neither of them.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 0) || reading) output.encodeBooleanElement(
            descriptor = descriptor,
            index = 0,
            value = reading
        )
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 1) || sending) output.encodeBooleanElement(
            descriptor = descriptor,
            index = 1,
            value = sending
        )
        // The comparison is structural, so any empty sims list is skipped, while a list with one
        // Sim is written.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 2) || sims != emptyList<Sim>()) {
            output.encodeSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = TextsState.g[2]!!.value as KSerializer<List<Sim>>,
                value = sims
            )
        }
        // Nullable fields 3 to 5 are written only when non-null or when the format encodes
        // defaults.
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 3) || defaultSim != null) output.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = Int.serializer(),
            value = defaultSim
        )
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 4) || app != null) output.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 4,
            serializer = String.serializer(),
            value = app
        )
        if (output.shouldEncodeElementDefault(descriptor = descriptor, index = 5) || appName != null) output.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 5,
            serializer = String.serializer(),
            value = appName
        )
        output.endStructure(descriptor)
    }

    /**
     * Element order must match the indexes 0 to 5 and the flag bits used in deserialize and
     * serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "app.androidlink.messages.domain.TextsState",
        this,
        6
    ).apply {
        // All six elements are optional, so an empty structure decodes with flags 0.
        addElement(
            name = "reading",
            isOptional = true
        )
        addElement(
            name = "sending",
            isOptional = true
        )
        addElement(
            name = "sims",
            isOptional = true
        )
        addElement(
            name = "defaultSim",
            isOptional = true
        )
        addElement(
            name = "app",
            isOptional = true
        )
        addElement(
            name = "appName",
            isOptional = true
        )
    }
}
