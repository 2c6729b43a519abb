package find

import kotlinx.serialization.Serializable

/** A find-my-phone control message: [Ring] and [Stop] from the Mac, [State] back to it. */
@Serializable
sealed interface FindMessage
