@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

@Serializable
class StateWrapper(
    val state: TextsState
) : Message {

    /**
     * Equality and hash depend on state alone, so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is StateWrapper -> false
        else -> state == other.state
    }

    override fun hashCode(): Int =
        state.hashCode()

    override fun toString(): String =
        "State(state=$state)"

    companion object {
        // The factories below take the seen-bit mask of the hand-written serializers; a required
        // field that was not seen throws MissingFieldException naming it.
        internal operator fun invoke(seen0: Int, state: TextsState?): StateWrapper {
            if (1 != (seen0 and 1)) kotlinx.serialization.internal.throwMissingFieldException(seen0, 1, StateSerializer.descriptor)
            return StateWrapper(state as TextsState)
        }
    }
}
