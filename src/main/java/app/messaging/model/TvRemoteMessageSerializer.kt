/*
 * Maps command messages to and from ControlMessage envelopes, using the audit string as the type
 * tag and the message's JSON object as params. encode picks the tag and serializer from the
 * runtime subtype, decode picks the serializer from the tag, and peers lists the same six tags.
 * Adding a message type means a new branch in encode, a tag in peers and a matching branch in
 * decode.
 */
package app.messaging.model

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

object TvRemoteMessageSerializer : ChannelPort<CommandMessage> {
    /**
     * The when has no else, so it compiles only while these six branches cover every
     * CommandMessage subtype; each envelope carries apps = 4.
     */
    override fun encode(value: CommandMessage): ControlMessage = when (value) {
        is Status2 -> ControlMessage(
            audit = "tv.status",
            params = Serialization.json.encodeToJsonElement(Status2.serializer(), value).jsonObject,
            apps = 4,
        )
        is Press -> ControlMessage(
            audit = "tv.key",
            params = Serialization.json.encodeToJsonElement(Press.serializer(), value).jsonObject,
            apps = 4,
        )
        is Launch -> ControlMessage(
            audit = "tv.launch",
            params = Serialization.json.encodeToJsonElement(Launch.serializer(), value).jsonObject,
            apps = 4,
        )
        is Text -> ControlMessage(
            audit = "tv.text",
            params = Serialization.json.encodeToJsonElement(Text.serializer(), value).jsonObject,
            apps = 4,
        )
        is Icons -> ControlMessage(
            audit = "tv.icons",
            params = Serialization.json.encodeToJsonElement(Icons.serializer(), value).jsonObject,
            apps = 4,
        )
        is Icon -> ControlMessage(
            audit = "tv.icon",
            params = Serialization.json.encodeToJsonElement(Icon.serializer(), value).jsonObject,
            apps = 4,
        )
    }

    override val peers: List<String> = listOf(
        "tv.status",
        "tv.key",
        "tv.launch",
        "tv.text",
        "tv.icons",
        "tv.icon",
    )

    /**
     * Returns null rather than throwing for an unknown tag or for params that fail to decode, such
     * as tv.launch with empty params, since runCatching absorbs the serializer's exception.
     */
    override fun decode(message: ControlMessage): CommandMessage? {
        val payload = message.params
        return when (message.audit) {
            "tv.status" ->
                runCatching { Serialization.json.decodeFromJsonElement(Status2.serializer(), payload) }.getOrNull()
            "tv.key" ->
                runCatching { Serialization.json.decodeFromJsonElement(Press.serializer(), payload) }.getOrNull()
            "tv.launch" ->
                runCatching { Serialization.json.decodeFromJsonElement(Launch.serializer(), payload) }.getOrNull()
            "tv.text" ->
                runCatching { Serialization.json.decodeFromJsonElement(Text.serializer(), payload) }.getOrNull()
            "tv.icons" ->
                runCatching { Serialization.json.decodeFromJsonElement(Icons.serializer(), payload) }.getOrNull()
            "tv.icon" ->
                runCatching { Serialization.json.decodeFromJsonElement(Icon.serializer(), payload) }.getOrNull()
            else -> null
        }
    }
}
