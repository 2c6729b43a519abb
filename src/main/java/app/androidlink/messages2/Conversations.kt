/*
 * Holds a page of conversation summaries plus a more flag. The extra constructor rebuilds it from
 * decoded parts: it fails unless bit 1 of seen marks items as read, and it uses false for more
 * when bit 2 is unset.
 */
package app.androidlink.messages2

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ConversationsSerializer::class)
data class Conversations(
    val items: List<ConversationSummary>,
    val more: Boolean = false
) : Paged {
    // Called by the serializer; seen has a bit for each field that was read.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, items: List<ConversationSummary>?, more: Boolean) : this(
        kotlin.run {
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, ConversationsSerializer.descriptor)
            items!!
        },
        if (seen and 2 == 0) false else more
    )

    companion object {
        // Entry 0 builds the list serializer once, on first use; entry 1 is null.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<ConversationSummary>>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ConversationSummary.serializer()) },
            null
        )
    }
}
