@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * No field has a default, so decoding fails if id, text or nonce is absent.
 */
@Serializable
data class Reply(
    val id: String,
    val text: String,
    val nonce: String,
) : Paged {
    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        internal operator fun invoke(seen0: Int, id: String?, text: String?, nonce: String?): Reply {
            if (7 != (seen0 and 7)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 7, ReplyMessageSerializer.descriptor)
            return Reply(id as String, text as String, nonce as String)
        }
    }
}
