@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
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
    /**
     * nonce, address and text are required. Only sim is optional, and it may also be null.
     */
    private val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.TextMessage.Send", this, 4).apply {
        k("nonce", false)
        k("address", false)
        k("text", false)
        k("sim", true)
    }

    override fun a(): Array<KSerializer<*>> = arrayOf(
        /* [0] = */ StringSerializer.a,
        /* [1] = */ StringSerializer.a,
        /* [2] = */ StringSerializer.a,
        /* [3] = */ n3.d.V(IntSerializer.a),
    )

    override fun b(decoder: Decoder): SendMessage {
        val descriptor = descriptor
        var nonce: String? = null
        var address: String? = null
        var text: String? = null
        // Bits 1, 2, 4 and 8 mark nonce, address, text and sim in descriptor order. SendMessage's
        // constructor receives them with the raw values.
        var seen: Int = 0
        var sim: Int? = null
        val inputComposite: CompositeDecoder = decoder.c(descriptor)
        var doLoop = true
        while (doLoop) {
            when (val index: Int= inputComposite.j(descriptor)) {
                -1 -> {
                    doLoop = false
                }
                0 -> {
                    nonce = inputComposite.k(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    address = inputComposite.k(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    text = inputComposite.k(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    sim = inputComposite.u(descriptor, 3, IntSerializer.a, sim) as Int?
                    seen = seen or 8
                }
                else -> {
                    // Indexes outside 0 to 3 throw instead of being ignored.
                    throw UnknownFieldException(index)
                }
            }
        }
        inputComposite.a(descriptor)
        return SendMessage(seen, nonce, address, text, sim)
    }

    override fun c(): SerialDescriptor = descriptor

    override fun d(encoder: Encoder, value: SendMessage) {
        val descriptor = descriptor
        val outputComposite: CompositeEncoder = encoder.c(descriptor)
        // The three required fields are written every time, in descriptor order.
        outputComposite.r(descriptor, 0, value.nonce)
        outputComposite.r(descriptor, 1, value.address)
        outputComposite.r(descriptor, 2, value.text)
        // A null sim is omitted unless h(descriptor) is true. A message with no chosen SIM then
        // carries only the three required fields.
        if (outputComposite.h(descriptor) || value.sim != null) {
            outputComposite.C(descriptor, 3, IntSerializer.a, value.sim)
        }
        outputComposite.a(descriptor)
    }
}
