package sa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A device's current network, sent as a `network.state` message.
 *
 * Serialized name `…NetworkMessage.State`, single member `network`.
 */
@Serializable
@SerialName("app.androidlink.stats.domain.NetworkMessage.State")
data class NetworkMessageState(val network: String) {
    /**
     * Prints only the network value, e.g. State(network=wifi).
     */
    override fun toString(): String = "State(network=$network)"
}
