/*
 * Holds an id, a conversation, a ChatMessage list, a title, a snippet, an optional address and a
 * Long requested value, with constructor defaults for the optional ones. The companion factory
 * rebuilds it from a seen-bit mask and uses ToFinishSerializer's descriptor to name missing
 * fields.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

@Serializable
data class PendingMessage(
    val id: String,
    val conversation: String,
    val messages: List<ChatMessage> = emptyList(),
    val title: String,
    val snippet: String = "",
    val address: String? = null,
    val requested: Long = 0L
) {
    override fun toString(): String =
        "ToFinish(id=$id, conversation=$conversation, messages=$messages, title=$title, snippet=$snippet, address=$address, requested=$requested)"

    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        @JvmField
        val childSerializers: Array<kotlin.Lazy<kotlinx.serialization.KSerializer<Any?>>?> = arrayOf(null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.builtins.ListSerializer(ChatMessage.serializer()) as kotlinx.serialization.KSerializer<Any?> }, null, null, null, null)

        /**
         * Bits follow parameter order: 1 id, 2 conversation, 4 messages, 8 title, 16 snippet, 32
         * address, 64 requested.
         */
        internal operator fun invoke(seen0: Int, id: String?, conversation: String?, messages: List<Any?>?, title: String?, snippet: String?, address: String?, requested: Long): PendingMessage {
            // Required mask 11 = 1 + 2 + 8; seen0 = 7 gives 7 and 11 = 3, so title is reported
            // missing.
            if (11 != (seen0 and 11)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 11, ToFinishSerializer.descriptor)
            // Unseen optional fields get the constructor defaults, so the requested argument is
            // ignored unless bit 64 is set.
            return PendingMessage(
                id as String,
                conversation as String,
                if ((seen0 and 4) == 0) emptyList() else messages as List<ChatMessage>,
                title as String,
                if ((seen0 and 16) == 0) "" else snippet as String,
                if ((seen0 and 32) == 0) null else address,
                if ((seen0 and 64) == 0) 0L else requested,
            )
        }
    }
}
