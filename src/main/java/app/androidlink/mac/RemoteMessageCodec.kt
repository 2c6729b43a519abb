/*
 * Converts between RemoteMessage values and ChannelPort control messages, which are keyed by a
 * "remote.*" type string. encode picks the type from the message's class or singleton identity
 * and, for messages with fields, serializes them to a JSON object body through Serialization.json.
 * decode switches on the type string and rebuilds the message, returning the shared singleton for
 * types without a body. The same fifteen type strings appear in MESSAGE_TYPES, in encode and in
 * decode, so a new type needs an entry in all three. peers returns that same list.
 */
package app.androidlink.mac

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

/**
 * Maps remote messages to and from control messages. Messages with fields carry
 * them as a JSON body; [decode] yields null for unknown types or bodies that fail to decode.
 */
object RemoteMessageCodec : ChannelPort<RemoteMessage> {

    /** Every control-message type the remote feature owns. */
    override val MESSAGE_TYPES: List<String> = listOf(
        "remote.available", "remote.displays", "remote.displayList",
        "remote.start", "remote.started", "remote.stop", "remote.stopped", "remote.alive", "remote.keyframe",
        "remote.locked", "remote.cursor", "remote.pinAsk", "remote.pin", "remote.pinResult", "remote.forget",
    )

    /**
     * Singletons such as Displays or Stop are matched by equality and sent with no body. Classes
     * are matched with is and carry their JSON. Any RemoteMessage outside these cases throws
     * IllegalArgumentException.
     */
    override fun encode(message: RemoteMessage): ControlMessage = when (message) {
        is AvailableMessage -> ControlMessage(
            "remote.available",
            Serialization.json.encodeToJsonElement(AvailableMessage.serializer(), message).jsonObject,
        )
        Displays -> ControlMessage("remote.displays")
        is DisplayList -> ControlMessage(
            "remote.displayList",
            Serialization.json.encodeToJsonElement(DisplayList.serializer(), message).jsonObject,
        )
        is StartMessage -> ControlMessage(
            "remote.start",
            Serialization.json.encodeToJsonElement(StartMessageSerializer, message).jsonObject,
        )
        is StartedMessage -> ControlMessage(
            "remote.started",
            Serialization.json.encodeToJsonElement(StartedMessage.serializer(), message).jsonObject,
        )
        Stop -> ControlMessage("remote.stop")
        is Stopped -> ControlMessage(
            "remote.stopped",
            Serialization.json.encodeToJsonElement(Stopped.serializer(), message).jsonObject,
        )
        // Alive and Keyframe, like Displays, Stop and Forget, carry no body, so the receiver
        // rebuilds them from the type string alone.
        Alive -> ControlMessage("remote.alive")
        Keyframe -> ControlMessage("remote.keyframe")
        is LockedFlag -> ControlMessage(
            "remote.locked",
            Serialization.json.encodeToJsonElement(LockedSerializer, message).jsonObject,
        )
        is Cursor2 -> ControlMessage(
            "remote.cursor",
            Serialization.json.encodeToJsonElement(CursorMessageSerializer, message).jsonObject,
        )
        is PinAsk -> ControlMessage(
            "remote.pinAsk",
            Serialization.json.encodeToJsonElement(PinAsk.serializer(), message).jsonObject,
        )
        is Pin -> ControlMessage(
            "remote.pin",
            Serialization.json.encodeToJsonElement(Pin.serializer(), message).jsonObject,
        )
        is PinResult -> ControlMessage(
            "remote.pinResult",
            Serialization.json.encodeToJsonElement(PinResult.serializer(), message).jsonObject,
        )
        Forget -> ControlMessage("remote.forget")
        else -> throw IllegalArgumentException("not a remote message: $message")
    }

    /**
     * Types with a body return null when the body is missing or when decoding throws. runCatching
     * turns any exception into null, for example the MissingFieldException from a "remote.pin"
     * body that lacks remember. Types without a body ignore any body sent, and an unknown type
     * also yields null.
     */
    override fun decode(message: ControlMessage): RemoteMessage? = when (message.type) {
        "remote.available" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(AvailableMessage.serializer(), it) }.getOrNull() }
        "remote.displays" -> Displays
        "remote.displayList" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(DisplayList.serializer(), it) }.getOrNull() }
        "remote.start" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(StartMessageSerializer, it) }.getOrNull() }
        "remote.started" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(StartedMessage.serializer(), it) }.getOrNull() }
        "remote.stop" -> Stop
        "remote.stopped" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(Stopped.serializer(), it) }.getOrNull() }
        "remote.alive" -> Alive
        "remote.keyframe" -> Keyframe
        "remote.locked" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(LockedSerializer, it) }.getOrNull() }
        "remote.cursor" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(CursorMessageSerializer, it) }.getOrNull() }
        "remote.pinAsk" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(PinAsk.serializer(), it) }.getOrNull() }
        "remote.pin" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(Pin.serializer(), it) }.getOrNull() }
        "remote.pinResult" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(PinResult.serializer(), it) }.getOrNull() }
        "remote.forget" -> Forget
        else -> null
    }

    /**
     * Returns the MESSAGE_TYPES list itself, not a copy.
     */
    override fun peers(): List<String> = MESSAGE_TYPES
}
