package sa

import kotlinx.serialization.json.jsonObject
import app.db.Message
import app.db.MessageCodec
import app.db.NetworkType
import app.db.messageJson

/**
 * The [MessageCodec] for [NetworkMessageState] (message type `network.state`).
 *
 * Decoding is best-effort: a malformed payload yields null instead of throwing.
 */
object NetworkMessageCodec : MessageCodec<NetworkMessageState> {
    /**
     * The one message type this codec claims; messageTypes returns this list.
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

    override fun encode(message: NetworkMessageState): Message {
        // The payload is the serialized object, e.g. {"network":"wifi"}.
        val payload = messageJson.encodeToJsonElement(NetworkMessageState.serializer(), message).jsonObject
        return Message("network.state", payload)
    }

    override fun messageTypes(): List<String> {
        return serialNames
    }

    override fun decode(message: Message): NetworkMessageState? {
        // A message of any other type yields null, not an error.
        if (message.type != "network.state") {
            return null
        }
        // A payload with no network, or of the wrong shape, also yields null.
        return runCatching {
            messageJson.decodeFromJsonElement(NetworkMessageState.serializer(), message.payload)
        }.getOrNull()
    }
}
