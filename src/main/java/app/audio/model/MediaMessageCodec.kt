/*
 * Converts media messages to and from typed control messages for the link channel. encode picks a
 * type string from the message's runtime class and serializes the message into a JSON object.
 * StateMessage uses StateSerializer and the other variants use their generated serializers. decode
 * switches on the type string and parses the body back with the matching serializer.
 */
package app.audio.model

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

/**
 * [ChannelPort] that maps each [MediaMessage] variant to and from its `media.*`
 * message type.
 */
object MediaMessageCodec : ChannelPort<MediaMessage> {
    /**
     * These five strings must stay the same as the ones encode writes and decode accepts.
     */
    private val topics = listOf(
        "media.state",
        "media.artwork",
        "media.command",
        "media.outputs",
        "media.route",
    )

    override fun peers(): List<String> = topics

    override fun encode(message: MediaMessage): ControlMessage {
        // Each branch pairs the type string with the JSON object, and .jsonObject throws if a
        // serializer produces a non-object element.
        val body = when (message) {
            is StateMessage -> "media.state" to
                Serialization.json.encodeToJsonElement(StateSerializer, message).jsonObject
            is Artwork -> "media.artwork" to
                Serialization.json.encodeToJsonElement(Artwork.serializer(), message).jsonObject
            is Command -> "media.command" to
                Serialization.json.encodeToJsonElement(Command.serializer(), message).jsonObject
            is Outputs -> "media.outputs" to
                Serialization.json.encodeToJsonElement(Outputs.serializer(), message).jsonObject
            is Route -> "media.route" to
                Serialization.json.encodeToJsonElement(Route.serializer(), message).jsonObject
        }
        // For example, a Route message becomes type "media.route" with Route's serialized fields
        // as its body.
        return ControlMessage(type = body.first, body = body.second)
    }

    /**
     * Returning null for both unknown types and malformed bodies means callers cannot tell the two
     * cases apart.
     */
    override fun decode(message: ControlMessage): MediaMessage? {
        val text = message.body
        // A payload that fails to decode yields null instead of throwing.
        return when (message.type) {
            "media.state" -> runCatching { Serialization.json.decodeFromJsonElement(StateSerializer, text) }.getOrNull()
            "media.artwork" -> runCatching { Serialization.json.decodeFromJsonElement(Artwork.serializer(), text) }.getOrNull()
            "media.command" -> runCatching { Serialization.json.decodeFromJsonElement(Command.serializer(), text) }.getOrNull()
            "media.outputs" -> runCatching { Serialization.json.decodeFromJsonElement(Outputs.serializer(), text) }.getOrNull()
            "media.route" -> runCatching { Serialization.json.decodeFromJsonElement(Route.serializer(), text) }.getOrNull()
            else -> null // unknown type
        }
    }
}
