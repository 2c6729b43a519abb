/*
 * Models a chat message that can be serialized and sorts by its time. The companion object pairs
 * with the hand-written serializers. It lazily builds one child serializer for each field, in
 * constructor order, and rebuilds a message from decoded values plus a seen-bit mask. In that
 * mask, bit 1 is sender, 2 is text, 4 is time, 8 is fromMe, 16 is id, 32 is status and 64 is
 * photos.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable

/**
 * Ordering uses time alone, so two messages with the same time compare as 0 even when their other
 * fields differ.
 */
@Serializable
data class ChatMessage(
    val sender: String? = null,
    val text: String,
    val time: Long,
    val fromMe: Boolean = false,
    val id: String? = null,
    val status: MessageStatus? = null,
    val photos: List<GetPhoto> = emptyList()
) : Comparable<ChatMessage> {
    /** Messages order by time. */
    override fun compareTo(other: ChatMessage): Int = time.compareTo(other.time)

    /**
     * PUBLICATION mode lets several threads build a serializer at once, but only the first result
     * is kept.
     */
    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        @JvmField
        val childSerializers: Array<kotlin.Lazy<kotlinx.serialization.KSerializer<Any?>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { String.serializer().nullable as kotlinx.serialization.KSerializer<Any?> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { String.serializer() as kotlinx.serialization.KSerializer<Any?> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { Long.serializer() as kotlinx.serialization.KSerializer<Any?> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { Boolean.serializer() as kotlinx.serialization.KSerializer<Any?> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { String.serializer().nullable as kotlinx.serialization.KSerializer<Any?> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MessageStatus.Companion.serializer() as kotlinx.serialization.KSerializer<Any?> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(GetPhoto.serializer()) as kotlinx.serialization.KSerializer<Any?> },
        )

        // Any optional field whose bit is clear gets its default value, and whatever value was
        // passed for it is ignored.
        internal operator fun invoke(seen0: Int, sender: String?, text: String?, time: Long, fromMe: Boolean, id: String?, status: MessageStatus?, photos: List<Any?>?): ChatMessage {
            // Mask 6 covers text (2) and time (4). For example, seen0 = 3 gives 3 and 6 = 2, which
            // is not 6, so the call throws.
            if (6 != (seen0 and 6)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 6, ChatMessageSerializer.descriptor)
            // With seen0 = 6, the result has sender null, fromMe false, id null, status null and
            // an empty photos list.
            return ChatMessage(
                if ((seen0 and 1) == 0) null else sender,
                text as String,
                time,
                if ((seen0 and 8) == 0) false else fromMe,
                if ((seen0 and 16) == 0) null else id,
                if ((seen0 and 32) == 0) null else status,
                if ((seen0 and 64) == 0) emptyList() else photos as List<GetPhoto>,
            )
        }
    }
}
