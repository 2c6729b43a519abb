package calls

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization

/**
 * Wire codec for the `call.*` control messages: each [CallMessage] travels as
 * its message type plus a JSON object. [decode] yields null for a type it does
 * not know and for content that fails to decode.
 */
object CallMessageCodec2 : ChannelPort<CallMessage> {
    /**
     * Keep this list in step with the branches of encode and decode.
     */
    override val messageTypes = listOf(
        "call.sync",
        "call.recents",
        "call.contacts",
        "call.dial",
        "call.dialed",
    )

    // ── Encode ──────────────────────────────────────────────────────────

    override fun encode(message: CallMessage): ControlMessage = when (message) {
        // call.sync carries no content. On decode, any content sent with it is ignored.
        CallSync -> ControlMessage("call.sync")
        is RecentsMessage -> ControlMessage(
            "call.recents",
            hh.n_2.e(Serialization.json.c(RecentsMessage.serializer(), message)),
        )
        is ContactsMessage -> ControlMessage(
            "call.contacts",
            hh.n_2.e(Serialization.json.c(ContactsMessage.serializer(), message)),
        )
        is Dial -> ControlMessage(
            "call.dial",
            hh.n_2.e(Serialization.json.c(Dial.serializer(), message)),
        )
        is DialedMessage -> ControlMessage(
            "call.dialed",
            hh.n_2.e(Serialization.json.c(DialedMessage.serializer(), message)),
        )
    }

    // ── Decode ──────────────────────────────────────────────────────────

    override fun decode(message: ControlMessage): CallMessage? {
        val content = message.content
        // Unknown types and payloads that throw during decoding both yield null. A caller cannot
        // tell the two cases apart.
        return when (message.type) {
            "call.sync" -> CallSync
            "call.recents" ->
                runCatching { Serialization.json.a(RecentsMessage.serializer(), content) }.getOrNull()
            "call.contacts" ->
                runCatching { Serialization.json.a(ContactsMessage.serializer(), content) }.getOrNull()
            "call.dial" ->
                runCatching { Serialization.json.a(Dial.serializer(), content) }.getOrNull()
            "call.dialed" ->
                runCatching { Serialization.json.a(DialedMessage.serializer(), content) }.getOrNull()
            else -> null
        }
    }
}
