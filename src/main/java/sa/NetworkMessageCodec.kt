package sa

import kotlinx.serialization.json.jsonObject
import app.db.ChannelPort
import app.db.ControlMessage
import app.db.NetworkType
import app.db.Serialization

/**
 * The [ChannelPort] for [NetworkMessageState] (message type `network.state`).
 *
 * Decoding is best-effort: a malformed payload yields null instead of throwing.
 */
object NetworkMessageCodec : ChannelPort<NetworkMessageState> {
    /**
     * The one message type this codec claims; peers returns this list.
     */
    val serialNames: List<String> = listOf("network.state")

    /**
     * Wire name for each NetworkType.
     */
    val networkNames: Map<NetworkType, String> = mapOf(
        NetworkType.WiFi to "wifi",
        NetworkType.Ethernet to "ethernet",
        NetworkType.Cellular to "cellular",
        NetworkType.Vpn to "vpn",
        NetworkType.Unknown to "unknown"
    )

    override fun encode(message: NetworkMessageState): ControlMessage {
        // The payload is the serialized object, e.g. {"network":"wifi"}.
        val payload = Serialization.json.encodeToJsonElement(NetworkMessageState.serializer(), message).jsonObject
        return ControlMessage("network.state", payload)
    }

    override fun peers(): List<String> {
        return serialNames
    }

    override fun decode(message: ControlMessage): NetworkMessageState? {
        // A message of any other type yields null, not an error.
        if (message.type != "network.state") {
            return null
        }
        // A payload with no network, or of the wrong shape, also yields null.
        return runCatching {
            Serialization.json.decodeFromJsonElement(NetworkMessageState.serializer(), message.body)
        }.getOrNull()
    }
}
