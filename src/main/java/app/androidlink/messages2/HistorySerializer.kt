/*
 * Reads and writes History one element at a time against a three-entry descriptor. deserialize
 * loops over element indexes, keeps each value in a local and sets a seen bit for it (1 id, 2
 * before, 4 limit). It then hands the mask to History's seen constructor, which fills in defaults
 * and rejects a missing id. serialize always writes id, and writes before and limit only when they
 * differ from their defaults or the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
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
 * The index of each name here (id 0, before 1, limit 2) must match the cases in deserialize and the writes
 * in serialize. Only id is marked false because it is the one History field without a default.
 */
object HistorySerializer : GeneratedSerializer<History> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.MessageMessage.History", this, 3).apply {
        addElement("id", false)
        addElement("before", true)
        addElement("limit", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        LongSerializer.nullable,
        IntSerializer,
    )

    override fun deserialize(decoder: Decoder): History {
        val descriptor = descriptor
        var id: String? = null
        var before: Long? = null
        var seen: Int = 0
        // Stays 0 when limit is absent; History's constructor then uses 200 because bit 4 is
        // unset.
        var limit: Int = 0
        // beginStructure must come before every element read and endStructure after the loop, and
        // each call gets the same descriptor.
        val inputComposite: CompositeDecoder = decoder.beginStructure(descriptor)
        var doLoop = true

        while (doLoop) {
            // An index of -1 ends the loop; any index outside 0 to 2 throws UnknownFieldException.
            when (val index: Int = inputComposite.decodeElementIndex(descriptor)) {
                -1 -> {
                    doLoop = false
                }

                0 -> {
                    id = inputComposite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    // An explicit null still sets bit 2, so it is kept as null, which equals the
                    // default.
                    before = inputComposite.decodeNullableSerializableElement(descriptor, 1, LongSerializer, before)
                    seen = seen or 2
                }

                2 -> {
                    limit = inputComposite.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }

        inputComposite.endStructure(descriptor)
        // Example: input with id "a" and limit 50 gives seen 1 + 4 = 5, so History gets before
        // null and limit 50.
        return History(seen, id, before, limit)
    }

    override fun serialize(encoder: Encoder, value: History) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.id)

            // A null before is skipped unless the encoder requests defaults; any non-null value,
            // even 0, is written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.before != null) {
                encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.before)
            }

            // 200 matches History's default limit, so it is omitted unless shouldEncodeElementDefault(descriptor, 2) is true.
            // For example, limit 50 is written but 200 is not.
            if (shouldEncodeElementDefault(descriptor, 2) || value.limit != 200)
                encodeIntElement(descriptor, 2, value.limit)
        }.endStructure(descriptor)
    }
}
