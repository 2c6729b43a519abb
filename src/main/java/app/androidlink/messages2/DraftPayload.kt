@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

@Serializable
class DraftPayload(
    val draft: TextDraft
) : Message {

    /**
     * Equality and hash depend on draft alone, so equal payloads hash alike.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DraftPayload -> false
        else -> draft == other.draft
    }

    override fun hashCode(): Int =
        draft.hashCode()

    override fun toString(): String =
        "Draft(draft=$draft)"

    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        internal operator fun invoke(seen0: Int, draft: TextDraft?): DraftPayload {
            if (1 != (seen0 and 1)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 1, DraftSerializer.descriptor)
            return DraftPayload(draft as TextDraft)
        }
    }
}
