package app.androidlink.messages2

import kotlinx.serialization.Serializable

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

}
