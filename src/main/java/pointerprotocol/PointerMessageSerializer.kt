/*
 * Converts each pointer hand-over message to a typed control message and back. Encode picks the
 * wire type from the sealed subtype and writes its fields as a JSON object with the shared
 * Serialization.json, while decode switches on the type string and rebuilds the subtype. Return
 * has no fields, so it travels with the type alone.
 */
package pointerprotocol

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

/** Maps [PointerMessage]s to and from control messages; fields travel as the JSON body. */
object PointerMessageSerializer : ChannelPort<PointerMessage> {
    /**
     * Lists exactly the five type strings that encode emits and decode recognises.
     */
    override val MESSAGE_TYPES: List<String> = listOf("pointer.enter", "pointer.leave", "pointer.moved", "pointer.status", "pointer.return")

    /**
     * The when is exhaustive over the sealed interface, so a new subtype will not compile until it
     * gets a branch here.
     */
    override fun encode(message: PointerMessage): ControlMessage = when (message) {
        is PointerMessage.Enter -> ControlMessage(
            "pointer.enter",
            Serialization.json.encodeToJsonElement(PointerMessage.Enter.serializer(), message).jsonObject,
        )
        is PointerMessage.Leave -> ControlMessage(
            "pointer.leave",
            Serialization.json.encodeToJsonElement(PointerMessage.Leave.serializer(), message).jsonObject,
        )
        is PointerMessage.Moved -> ControlMessage(
            "pointer.moved",
            Serialization.json.encodeToJsonElement(PointerMessage.Moved.serializer(), message).jsonObject,
        )
        is PointerMessage.Status -> ControlMessage(
            "pointer.status",
            Serialization.json.encodeToJsonElement(PointerMessage.Status.serializer(), message).jsonObject,
        )
        // Return is an object, so it is matched by identity and its message is built without a
        // body.
        PointerMessage.Return -> ControlMessage("pointer.return")
    }

    /** Unknown types and bodies that fail to decode give null. */
    override fun decode(message: ControlMessage): PointerMessage? = when (message.type) {
        "pointer.enter" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(PointerMessage.Enter.serializer(), it) }.getOrNull() }
        "pointer.leave" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(PointerMessage.Leave.serializer(), it) }.getOrNull() }
        "pointer.moved" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(PointerMessage.Moved.serializer(), it) }.getOrNull() }
        "pointer.status" -> message.body?.let { runCatching { Serialization.json.decodeFromJsonElement(PointerMessage.Status.serializer(), it) }.getOrNull() }
        "pointer.return" -> PointerMessage.Return
        else -> null
    }

    override fun peers(): List<String> = MESSAGE_TYPES
}
