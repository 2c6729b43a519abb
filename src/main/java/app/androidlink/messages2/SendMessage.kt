@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

@Serializable
data class SendMessage(
    val nonce: String,
    val address: String,
    val text: String,
    val sim: Int? = null
) : Message {
    /**
     * Printed under the label Send rather than the class name.
     */
    override fun toString(): String =
        "Send(nonce=$nonce, address=$address, text=$text, sim=$sim)"

    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        internal operator fun invoke(seen0: Int, nonce: String?, address: String?, text: String?, sim: Int?): SendMessage {
            if (7 != (seen0 and 7)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 7, SendSerializer.descriptor)
            return SendMessage(nonce as String, address as String, text as String, if ((seen0 and 8) == 0) null else sim)
        }
    }
}
