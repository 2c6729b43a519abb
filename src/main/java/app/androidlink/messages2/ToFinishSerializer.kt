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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.LongSerializer

object ToFinishSerializer : GeneratedSerializer<PendingMessage> {
    /**
     * Descriptor order fixes indexes 0 to 6 for b and d. messages, snippet, address and requested
     * are the optional ones.
     */
    private val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.ToFinish", this, 7).apply {
        k("id", false)
        k("conversation", false)
        k("messages", true)
        k("title", false)
        k("snippet", true)
        k("address", true)
        k("requested", true)
    }

    /**
     * Entries must follow descriptor order. [2] comes from PendingMessage.childSerializers, the
     * same entry b and d use for messages.
     */
    override fun a(): Array<KSerializer<*>> = arrayOf(
        /* [0] = */ StringSerializer.a,
        /* [1] = */ StringSerializer.a,
        /* [2] = */ PendingMessage.childSerializers[2]!!.value,
        /* [3] = */ StringSerializer.a,
        /* [4] = */ StringSerializer.a,
        /* [5] = */ n3.d.V(StringSerializer.a),
        /* [6] = */ LongSerializer.a,
    )

    override fun b(decoder: Decoder): PendingMessage {
        val descriptor = descriptor
        var id: String? = null
        var conversation: String? = null
        var messages: List<Any?>? = null
        var title: String? = null
        var snippet: String? = null
        var address: String? = null
        var requested: Long = 0
        // Bits 1 to 64 mark indexes 0 to 6 in order. For example, reading id, conversation and
        // title gives 1 + 2 + 8 = 11.
        var seen: Int = 0
        val inputComposite: CompositeDecoder = decoder.c(descriptor)
        val childSerializers: Array<out Lazy<KSerializer<Any?>>?> = PendingMessage.childSerializers
        var doLoop = true
        while (doLoop) {
            when (val index: Int = inputComposite.j(descriptor)) {
                -1 -> {
                    doLoop = false
                }
                0 -> {
                    id = inputComposite.k(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    conversation = inputComposite.k(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    messages = inputComposite.D(descriptor, 2, childSerializers[2]!!.value, messages) as List<Any?>?
                    seen = seen or 4
                }
                3 -> {
                    title = inputComposite.k(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    snippet = inputComposite.k(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    address = inputComposite.u(descriptor, 5, StringSerializer.a, address) as String?
                    seen = seen or 32
                }
                6 -> {
                    requested = inputComposite.p(descriptor, 6)
                    seen = seen or 64
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        inputComposite.a(descriptor)
        return PendingMessage(seen, id, conversation, messages, title, snippet, address, requested)
    }

    override fun c(): SerialDescriptor = descriptor

    override fun d(encoder: Encoder, value: PendingMessage) {
        val descriptor = descriptor
        val outputComposite: CompositeEncoder = encoder.c(descriptor)
        val childSerializers: Array<out Lazy<KSerializer<Any?>>?> = PendingMessage.childSerializers
        // id, conversation and title have no defaults, so they are written every time.
        outputComposite.r(descriptor, 0, value.id)
        outputComposite.r(descriptor, 1, value.conversation)
        // messages, snippet, address and requested are each skipped when they hold their defaults
        // (empty list, empty snippet, null, 0), unless h(descriptor) is true.
        if (outputComposite.h(descriptor) || value.messages != emptyList<Any?>()) {
            outputComposite.q(descriptor, 2, childSerializers[2]!!.value, value.messages)
        }
        outputComposite.r(descriptor, 3, value.title)
        if (outputComposite.h(descriptor) || value.snippet != "") {
            outputComposite.r(descriptor, 4, value.snippet)
        }
        if (outputComposite.h(descriptor) || value.address != null) {
            outputComposite.C(descriptor, 5, StringSerializer.a, value.address)
        }
        // A requested of 0 is omitted here and reads back as 0. TextDesk.dropOlderThan then drops
        // such an entry whenever now is over 90 days past 0.
        if (outputComposite.h(descriptor) || value.requested != 0L) {
            outputComposite.w(descriptor, 6, value.requested)
        }
        outputComposite.a(descriptor)
    }
}
