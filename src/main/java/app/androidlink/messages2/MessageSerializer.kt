/*
 * Maps each texting Message subtype to a "msg.*" type string and a JSON object body, and back
 * again. encode picks the serializer by runtime type, and peers reports the type strings. decode
 * switches on the type string and gives null for an unknown type. The encode branches, TYPE_NAMES
 * and the decode branches must stay aligned. A subtype added to encode but not to decode can be
 * sent but is never read back.
 */
package app.androidlink.messages2

import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization
import kotlinx.serialization.json.jsonObject

/**
 * The type strings do not follow the class names. GetPhoto is sent as "msg.photo" and Photo as
 * "msg.picture", so a new type's string must be set by hand in both directions. ListBefore goes
 * through TextMessageListSerializer on both sides instead of a serializer() call. Each body must
 * encode to a JSON object, because .jsonObject throws for any other JSON element.
 */
object MessageSerializer : ChannelPort<Message> {
	/**
	 * Every Message subtype needs a case here; any other Message is refused.
	 */
	override fun encode (message: Message): ControlMessage =
		when (message) {
			is StateWrapper -> ControlMessage("msg.texts", Serialization.json.encodeToJsonElement(StateWrapper.serializer(), message).jsonObject)
			is ListBefore -> ControlMessage("msg.list", Serialization.json.encodeToJsonElement(TextMessageListSerializer, message).jsonObject)
			is Page -> ControlMessage("msg.page", Serialization.json.encodeToJsonElement(Page.serializer(), message).jsonObject)
			is SendMessage -> ControlMessage("msg.send", Serialization.json.encodeToJsonElement(SendMessage.serializer(), message).jsonObject)
			is SentMessage -> ControlMessage("msg.sent", Serialization.json.encodeToJsonElement(SentMessage.serializer(), message).jsonObject)
			is GetPhoto -> ControlMessage("msg.photo", Serialization.json.encodeToJsonElement(GetPhoto.serializer(), message).jsonObject)
			is Photo -> ControlMessage("msg.picture", Serialization.json.encodeToJsonElement(Photo.serializer(), message).jsonObject)
			is DraftPayload -> ControlMessage("msg.draft", Serialization.json.encodeToJsonElement(DraftPayload.serializer(), message).jsonObject)
			is Drafts -> ControlMessage("msg.drafts", Serialization.json.encodeToJsonElement(Drafts.serializer(), message).jsonObject)
			is DeleteMessage -> ControlMessage("msg.delete", Serialization.json.encodeToJsonElement(DeleteMessage.serializer(), message).jsonObject)
			is ToFinishList -> ControlMessage("msg.tofinish", Serialization.json.encodeToJsonElement(ToFinishList.serializer(), message).jsonObject)
			is Removed -> ControlMessage("msg.removed", Serialization.json.encodeToJsonElement(Removed.serializer(), message).jsonObject)
			else -> throw IllegalArgumentException("not a texting message: $message")
		}
	
	
	/**
	 * Holds the same twelve strings, in the same order, as the encode and decode branches. A
	 * string missing here is left out of peers even if decode handles it.
	 */
	private val TYPE_NAMES = listOf (
		"msg.texts",
		"msg.list",
		"msg.page",
		"msg.send",
		"msg.sent",
		"msg.photo",
		"msg.picture",
		"msg.draft",
		"msg.drafts",
		"msg.delete",
		"msg.tofinish",
		"msg.removed"
	)
	
	/**
	 * Exposes TYPE_NAMES as the type strings that this port encodes and decodes.
	 */
	override fun peers() = TYPE_NAMES
	
	/** Decodes the body by its type; a body that fails to decode gives null. */
	override fun decode (message: ControlMessage): Message? =
		when (message.type) {
			"msg.texts" -> runCatching { Serialization.json.decodeFromJsonElement(StateWrapper.serializer(), message.body) }.getOrNull()
			"msg.list" -> runCatching { Serialization.json.decodeFromJsonElement(TextMessageListSerializer, message.body) }.getOrNull()
			"msg.page" -> runCatching { Serialization.json.decodeFromJsonElement(Page.serializer(), message.body) }.getOrNull()
			"msg.send" -> runCatching { Serialization.json.decodeFromJsonElement(SendMessage.serializer(), message.body) }.getOrNull()
			"msg.sent" -> runCatching { Serialization.json.decodeFromJsonElement(SentMessage.serializer(), message.body) }.getOrNull()
			"msg.photo" -> runCatching { Serialization.json.decodeFromJsonElement(GetPhoto.serializer(), message.body) }.getOrNull()
			"msg.picture" -> runCatching { Serialization.json.decodeFromJsonElement(Photo.serializer(), message.body) }.getOrNull()
			"msg.draft" -> runCatching { Serialization.json.decodeFromJsonElement(DraftPayload.serializer(), message.body) }.getOrNull()
			"msg.drafts" -> runCatching { Serialization.json.decodeFromJsonElement(Drafts.serializer(), message.body) }.getOrNull()
			"msg.delete" -> runCatching { Serialization.json.decodeFromJsonElement(DeleteMessage.serializer(), message.body) }.getOrNull()
			"msg.tofinish" -> runCatching { Serialization.json.decodeFromJsonElement(ToFinishList.serializer(), message.body) }.getOrNull()
			"msg.removed" -> runCatching { Serialization.json.decodeFromJsonElement(Removed.serializer(), message.body) }.getOrNull()
			else -> null
		}
	
}
