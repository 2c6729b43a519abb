package app.androidlink.messages2

import kotlinx.serialization.Serializable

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

}
