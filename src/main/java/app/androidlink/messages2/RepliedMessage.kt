/*
 * Serializable reply record holding id, nonce, ok and an optional reason, with value-based equals,
 * hashCode and toString. The companion factory builds an instance from the seen-bit mask produced
 * by MessageRepliedSerializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

@Serializable
class RepliedMessage(
    val id: String,
    val nonce: String,
    val ok: Boolean,
    val reason: String? = null
) : Paged {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is RepliedMessage -> false
        id != other.id -> false
        nonce != other.nonce -> false
        ok != other.ok -> false
        reason != other.reason -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + nonce.hashCode()
        result = 31 * result + ok.hashCode()
        // A null reason adds 0 to the hash.
        result = 31 * result + (reason?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String =
        "Replied(id=$id, nonce=$nonce, ok=$ok, reason=$reason)"

    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        internal operator fun invoke(seen0: Int, id: String?, nonce: String?, reason: String?, ok: Boolean): RepliedMessage {
            // All three low bits (mask 7) must be set, or MissingFieldException is thrown. Bit 8
            // decides reason: seen0 = 7 gives a null reason whatever was passed, 15 keeps it, and
            // 5 throws.
            if (7 != (seen0 and 7)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 7, MessageRepliedSerializer.descriptor)
            return RepliedMessage(id as String, nonce as String, ok, if ((seen0 and 8) == 0) null else reason)
        }
    }
}
