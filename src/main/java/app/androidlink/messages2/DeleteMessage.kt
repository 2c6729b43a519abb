/*
 * Holds an id, a list of ChatMessage, a title, a snippet and an optional address, read and written
 * by DeleteSerializer. That serializer decodes fields into a seen-bit mask and hands it to the
 * companion factory, which checks the required fields and fills in defaults.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DeleteSerializer::class)
data class DeleteMessage(
    val id: String,
    val messages: List<ChatMessage>,
    val title: String,
    val snippet: String,
    val address: String?
) : Message {
    override fun toString(): String =
        "Delete(id=$id, messages=$messages, title=$title, snippet=$snippet, address=$address)"

    companion object {
        /**
         * Slot 1 lazily builds the messages list serializer that DeleteSerializer shares; the null
         * slots need none.
         */
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ChatMessage.serializer()) }, null, null, null)

        // Builds from decoded fields; optional fields absent from the input take their defaults
        internal operator fun invoke(seen0: Int, id: String?, messages: List<ChatMessage>?, title: String?, snippet: String?, address: String?): DeleteMessage {
            // Mask 5 is id (bit 1) plus title (bit 4); seen0 = 3 gives 3 and 5 = 1, so title is
            // reported missing.
            if (5 != (seen0 and 5)) {
                throwMissingFieldException(seen0, 5, DeleteSerializer.descriptor)
            }
            return DeleteMessage(
                id as String,
                if ((seen0 and 2) == 0) emptyList() else messages as List<ChatMessage>,
                title as String,
                if ((seen0 and 8) == 0) "" else snippet as String,
                if ((seen0 and 16) == 0) null else address
            )
        }
    }
}
