/*
 * Holds a ConversationSummary, its ChatMessage list and an avatars map from string keys to
 * nullable strings, and is marked @Serializable. The companion keeps lazily built serializers for
 * the list and the map, plus a factory that rebuilds the batch from a seen-bit mask.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@Serializable
data class NewMessageBatch(
    val conversation: ConversationSummary,
    val messages: List<ChatMessage>,
    val avatars: Map<String, String?> = emptyMap()
) : Paged {
    override fun toString(): String =
        "New(conversation=$conversation, messages=$messages, avatars=$avatars)"

    companion object {
        // Slots 1 and 2 serve NewMessagesSerializer; slot 0 uses ConversationSummarySerializer.
        @JvmField
        val childSerializers: Array<kotlin.Lazy<kotlinx.serialization.KSerializer<Any?>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(ChatMessage.serializer()) as kotlinx.serialization.KSerializer<Any?> },
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.MapSerializer(String.serializer(), String.serializer().nullable) as kotlinx.serialization.KSerializer<Any?> },
        )

        internal operator fun invoke(seen0: Int, conversation: ConversationSummary?, messages: List<Any?>?, avatars: Map<Any?, Any?>?): NewMessageBatch {
            // Mask 3 is conversation (bit 1) plus messages (bit 2); seen0 = 5 gives 5 and 3 = 1,
            // so messages is reported missing.
            if (3 != (seen0 and 3)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 3, NewMessagesSerializer.descriptor)
            // These casts do not check list or map element types, which are erased at runtime.
            // Avatars that were not seen become an empty map, matching the constructor default.
            return NewMessageBatch(
                conversation as ConversationSummary,
                messages as List<ChatMessage>,
                if ((seen0 and 4) == 0) emptyMap() else avatars as Map<String, String?>,
            )
        }
    }
}
