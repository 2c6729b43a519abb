package app.androidlink.messages2

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.json
import kotlinx.serialization.json.jsonObject

/** Converts message domain objects to and from control messages. */
object MessageCodec : ChannelPort<Paged> {


    /**
     * Must match the type strings in decode and toEnvelope exactly; peers() reports this list.
     */
    val TYPE_NAMES = listOf(
        "msg.conversations", "msg.new", "msg.history", "msg.thread",
        "msg.reply", "msg.replied", "msg.forget", "msg.avatars",
        "msg.read",
    )

    override fun peers(): List<String> = TYPE_NAMES

    override fun encode(payload: Paged): ControlMessage = toEnvelope(payload)

    /** Decodes [message] by its type name; null for unknown types or bodies that fail to decode. */
    override fun decode(message: ControlMessage): Paged? = with(message) {
        // runCatching turns any decode failure, such as a missing required field, into null, the
        // same result as an unknown type.
        when (type) {
            "msg.conversations" -> runCatching { json.decodeFromJsonElement(Conversations.serializer(), body) }.getOrNull()
            "msg.new" -> runCatching { json.decodeFromJsonElement(NewMessageBatch.serializer(), body) }.getOrNull()
            "msg.history" -> runCatching { json.decodeFromJsonElement(History.serializer(), body) }.getOrNull()
            "msg.thread" -> runCatching { json.decodeFromJsonElement(Thread.serializer(), body) }.getOrNull()
            "msg.reply" -> runCatching { json.decodeFromJsonElement(Reply.serializer(), body) }.getOrNull()
            "msg.replied" -> runCatching { json.decodeFromJsonElement(RepliedMessage.serializer(), body) }.getOrNull()
            "msg.forget" -> runCatching { json.decodeFromJsonElement(Forget.serializer(), body) }.getOrNull()
            "msg.avatars" -> runCatching { json.decodeFromJsonElement(AvatarList.serializer(), body) }.getOrNull()
            "msg.read" -> runCatching { json.decodeFromJsonElement(ReadMessage.serializer(), body) }.getOrNull()
            else -> null
        }
    }

    /**
     * Build the envelope for a payload, tagged with the type name of its class.
     */
    fun toEnvelope(payload: Paged): ControlMessage {
        // With no else branch the compiler requires every Paged subtype to be covered, so a new
        // subtype also needs a type name here, in decode and in TYPE_NAMES.
        return when (payload) {
            is Conversations -> ControlMessage("msg.conversations", json.encodeToJsonElement(Conversations.serializer(), payload).jsonObject)
            is NewMessageBatch -> ControlMessage("msg.new", json.encodeToJsonElement(NewMessageBatch.serializer(), payload).jsonObject)
            is History -> ControlMessage("msg.history", json.encodeToJsonElement(History.serializer(), payload).jsonObject)
            is Thread -> ControlMessage("msg.thread", json.encodeToJsonElement(Thread.serializer(), payload).jsonObject)
            is Reply -> ControlMessage("msg.reply", json.encodeToJsonElement(Reply.serializer(), payload).jsonObject)
            is RepliedMessage -> ControlMessage("msg.replied", json.encodeToJsonElement(RepliedMessage.serializer(), payload).jsonObject)
            is Forget -> ControlMessage("msg.forget", json.encodeToJsonElement(Forget.serializer(), payload).jsonObject)
            is AvatarList -> ControlMessage("msg.avatars", json.encodeToJsonElement(AvatarList.serializer(), payload).jsonObject)
            is ReadMessage -> ControlMessage("msg.read", json.encodeToJsonElement(ReadMessage.serializer(), payload).jsonObject)
        }
    }

    /**
     * True if the envelope of [payload] encodes to at most 1048575 bytes.
     */
    fun fitsLimit(payload: Paged): Boolean =
        toEnvelope(payload).toBytes().size <= 1048575

    /**
     * Fit [messages] into one NewMessageBatch. When the full batch is over the size
     * cap, retries without avatars and with the conversation's flag cleared, shedding
     * trailing messages until it fits.
     */
    fun packPage(
        conversation: ConversationSummary,
        messages: List<ChatMessage>,
        avatars: Map<String, String>?,
    ): NewMessageBatch {
        // The full batch, avatars included, is returned unchanged when it fits.
        val full = NewMessageBatch(conversation, messages, avatars ?: emptyMap())
        if (fitsLimit(full)) return full
        var items = messages
        while (true) {
            // Every retry sends an empty avatar map and clears hasAvatar so the flag matches the
            // map.
            val candidate = NewMessageBatch(
                conversation.copy(hasAvatar = false),
                items, emptyMap(),
            )
            // An empty message list is returned at once, whether it fits or not.
            if (fitsLimit(candidate) || items.isEmpty()) return candidate
            // Keeps the first quarter of the remaining messages, never fewer than one until a lone
            // message is dropped too: 100, then 25, 6, 1, 0.
            items = items.take(minOf(items.size - 1, maxOf(1, items.size / 4)))
        }
    }

    /**
     * Fit [messages] into one Thread, keeping only avatars the messages
     * reference. When that is over the size cap, retries without avatars, shedding
     * trailing messages until the envelope fits.
     */
    fun buildThread(
        id: String,
        messages: List<ChatMessage>,
        more: Boolean,
        cursor: Long?,
        avatars: Map<String, String>,
    ): Thread {
        // Messages with a null sender select no avatar.
        val senders = messages.mapNotNull { it.sender }.toSet()
        val full = Thread(
            id, messages,
            more = more,
            before = cursor,
            // Only the avatars the messages actually reference.
            avatars = avatars.filterKeys { it in senders },
        )
        if (fitsLimit(full)) return full
        var items = messages
        while (true) {
            // more becomes true as soon as any message has been dropped, so the thread is marked
            // as having further messages.
            val candidate = Thread(
                id, items,
                more = more || items.size < messages.size,
                before = cursor,
                avatars = emptyMap(),
            )
            if (fitsLimit(candidate) || items.isEmpty()) return candidate
            // Shed trailing messages and retry.
            items = items.take(minOf(items.size - 1, maxOf(1, items.size / 4)))
        }
    }
}
