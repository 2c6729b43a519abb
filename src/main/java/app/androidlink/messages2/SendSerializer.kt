/*
 * Reads and writes SendMessage as four elements: nonce, address and text as required strings and
 * sim as an optional nullable Int. deserialize records a seen bit for each element (1, 2, 4, 8)
 * and passes the mask with the decoded values to SendMessage's seen-mask factory. serialize writes
 * the three strings on every call and adds sim only when it is set or the encoder asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

object SendSerializer : GeneratedSerializer<SendMessage> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.TextMessage.Send", this, 4).apply {
        addElement("nonce", false)
        addElement("address", false)
        addElement("text", false)
        addElement("sim", true)
    }

    /**
     * The order must match the descriptor; [3] is nullable because sim can hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* [0] = */ StringSerializer,
        /* [1] = */ StringSerializer,
        /* [2] = */ StringSerializer,
        /* [3] = */ IntSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): SendMessage {
        val descriptor = descriptor
        var nonce: String? = null
        var address: String? = null
        var text: String? = null
        var seen: Int = 0
        // sim starts as null, so when the key is absent it reaches the factory as null with bit 8
        // unset.
        var sim: Int? = null
        val inputComposite: CompositeDecoder = decoder.beginStructure(descriptor)
        var doLoop = true
        while (doLoop) {
            // -1 stops the loop; any other index outside 0 to 3 throws UnknownFieldException.
            when (val index: Int= inputComposite.decodeElementIndex(descriptor)) {
                -1 -> {
                    doLoop = false
                }
                0 -> {
                    nonce = inputComposite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    address = inputComposite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    text = inputComposite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // A sim given as an explicit null still sets bit 8, and the result matches an
                    // absent sim.
                    sim = inputComposite.decodeNullableSerializableElement(descriptor, 3, IntSerializer, sim) as Int?
                    seen = seen or 8
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        inputComposite.endStructure(descriptor)
        // Example: nonce, address and text present give seen 7; all three plus sim 1 give seen 15.
        return SendMessage(seen, nonce, address, text, sim)
    }

    override fun serialize(encoder: Encoder, value: SendMessage) {
        val descriptor = descriptor
        val outputComposite: CompositeEncoder = encoder.beginStructure(descriptor)
        // The three required strings are written unconditionally and in descriptor order.
        outputComposite.encodeStringElement(descriptor, 0, value.nonce)
        outputComposite.encodeStringElement(descriptor, 1, value.address)
        outputComposite.encodeStringElement(descriptor, 2, value.text)
        // A null sim is omitted unless shouldEncodeElementDefault(descriptor, 3) is true. A message with no chosen SIM then
        // carries only the three required fields.
        if (outputComposite.shouldEncodeElementDefault(descriptor, 3) || value.sim != null) {
            outputComposite.encodeNullableSerializableElement(descriptor, 3, IntSerializer, value.sim)
        }
        outputComposite.endStructure(descriptor)
    }
}
