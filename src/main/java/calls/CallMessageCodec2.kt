/*
 * Converts call-book messages to and from control messages. encode picks the type string from the
 * message's Kotlin type and, for every case but CallSync, stores that message's serializer output
 * as a JSON object body. decode switches on the type string and runs the matching serializer over
 * the body. The same five strings appear in MESSAGE_TYPES and in both when expressions, so they
 * must stay identical for a message to round-trip.
 */
package calls

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

/**
 * Wire codec for the `call.*` control messages: each [CallMessage] travels as
 * its message type plus a JSON object. [decode] yields null for a type it does
 * not know and for content that fails to decode.
 */
object CallMessageCodec2 : ChannelPort<CallBookMessage> {
    /**
     * Adding a message type needs an entry here plus branches in both encode and decode.
     */
    override val MESSAGE_TYPES = listOf(
        "call.sync",
        "call.recents",
        "call.contacts",
        "call.dial",
        "call.dialed",
    )

    // ── Encode ──────────────────────────────────────────────────────────

    override fun encode(message: CallBookMessage): ControlMessage = when (message) {
        // CallSync carries no fields, so only the type is set, and decode returns the same object
        // without reading any body.
        CallSync -> ControlMessage("call.sync")
        is RecentsMessage -> ControlMessage(
            "call.recents",
            Serialization.json.encodeToJsonElement(RecentsMessage.serializer(), message).jsonObject,
        )
        is ContactsMessage -> ControlMessage(
            "call.contacts",
            Serialization.json.encodeToJsonElement(ContactsMessage.serializer(), message).jsonObject,
        )
        is Dial -> ControlMessage(
            "call.dial",
            Serialization.json.encodeToJsonElement(Dial.serializer(), message).jsonObject,
        )
        is DialedMessage -> ControlMessage(
            "call.dialed",
            Serialization.json.encodeToJsonElement(DialedMessage.serializer(), message).jsonObject,
        )
    }

    // ── Decode ──────────────────────────────────────────────────────────

    override fun decode(message: ControlMessage): CallBookMessage? {
        // runCatching in the branches below catches any Throwable from decoding, not only
        // serialization errors, and turns it into null.
        val content = message.body
        return when (message.type) {
            "call.sync" -> CallSync
            "call.recents" ->
                runCatching { Serialization.json.decodeFromJsonElement(RecentsMessage.serializer(), content) }.getOrNull()
            "call.contacts" ->
                runCatching { Serialization.json.decodeFromJsonElement(ContactsMessage.serializer(), content) }.getOrNull()
            "call.dial" ->
                runCatching { Serialization.json.decodeFromJsonElement(Dial.serializer(), content) }.getOrNull()
            "call.dialed" ->
                runCatching { Serialization.json.decodeFromJsonElement(DialedMessage.serializer(), content) }.getOrNull()
            else -> null
        }
    }
}
