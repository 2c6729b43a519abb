@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.LongSerializer

/**
 * The index of each name here (id 0, before 1, limit 2) must match the cases in b and the writes
 * in d. Only id is marked false because it is the one History field without a default.
 */
object HistorySerializer : GeneratedSerializer<History> {
    private val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.MessageMessage.History", this, 3).apply {
        k("id", false)
        k("before", true)
        k("limit", true)
    }

    override fun a(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.a,
        n3.d.V(LongSerializer.a),
        IntSerializer.a,
    )

    override fun b(decoder: Decoder): History {
        val descriptor = descriptor
        var id: String? = null
        var before: Long? = null
        // Bit 1 marks id, 2 marks before and 4 marks limit. History's secondary constructor uses
        // these bits to pick defaults for missing fields.
        var seen: Int = 0
        var limit: Int = 0
        val inputComposite: CompositeDecoder = decoder.c(descriptor)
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
                    before = inputComposite.u(descriptor, 1, LongSerializer.a, before)
                    seen = seen or 2
                }

                2 -> {
                    limit = inputComposite.l(descriptor, 2)
                    seen = seen or 4
                }

                else -> {
                    // Any index other than -1, 0, 1 or 2 throws instead of being skipped.
                    throw UnknownFieldException(index)
                }
            }
        }

        inputComposite.a(descriptor)
        return History(seen, id, before, limit)
    }

    override fun c(): SerialDescriptor = descriptor

    override fun d(encoder: Encoder, value: History) {
        encoder.c(descriptor).apply {
            r(descriptor, 0, value.id)

            if (h(descriptor) || value.before != null) {
                C(descriptor, 1, LongSerializer.a, value.before)
            }

            // 200 matches History's default limit, so it is omitted unless h(descriptor) is true.
            // For example, limit 50 is written but 200 is not.
            if (h(descriptor) || value.limit != 200)
                s(2, value.limit, descriptor)
        }.a(descriptor)
    }
}
