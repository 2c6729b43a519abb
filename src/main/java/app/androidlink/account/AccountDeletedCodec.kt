/*
 * Converts Deleted messages to and from ControlMessage frames of type account.deleted, with the
 * body as a JSON object from Serialization.json.
 */
package app.androidlink.account

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

object AccountDeletedCodec : ChannelPort<Deleted> {
    override val peers: List<String> = listOf("account.deleted")
    override fun encode(message: Deleted): ControlMessage = ControlMessage(
        type = "account.deleted",
        body = Serialization.json.encodeToJsonElement(Deleted.serializer(), message).jsonObject,
    )

    /**
     * Returns null for any other type, for a body that fails to parse, or for v below 1; a body
     * without v defaults to 0 and is rejected.
     */
    override fun decode(message: ControlMessage): Deleted? {
        if (message.type != "account.deleted") return null
        return runCatching { Serialization.json.decodeFromJsonElement(Deleted.serializer(), message.body) }
            .getOrNull()?.takeIf { it.v >= 1 }
    }
}
