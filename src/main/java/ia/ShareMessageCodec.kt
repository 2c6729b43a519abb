/*
 * Checks incoming share offers and converts share messages to and from control messages, whose
 * type string selects the serializer for a JSON object body. encode and decode share the seven
 * strings in messageTypes, and decode returns null rather than throwing.
 */
package ia

import kotlin.math.max
import kotlinx.serialization.json.jsonObject
import app.db.ChannelPort
import app.db.ControlMessage
import app.db.Serialization

object ShareMessageCodec : ChannelPort<IdentifiedMessage> {
	/**
	 * Matched after lowercasing, so a scheme written as HTTPS also passes.
	 */
	private val allowedSchemes = setOf("http", "https", "mailto", "tel", "geo")
	val messageTypes = listOf(
		"share.offer",
		"share.accept",
		"share.decline",
		"share.ack",
		"share.done",
		"share.result",
		"share.cancel",
	)

	fun isSafeUrl(url: String) = url.encodeToByteArray().size <= 65536 &&
		url.substringBefore(':', "").lowercase() in allowedSchemes

	fun sanitizeFileName(name: String): String {
		// Keeps only the last segment for either separator: "dir/a\\b.txt" gives "b.txt".
		val base = name.substring(max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1)
		// Drops control characters and DEL, then trailing dots, so "..." ends up empty and falls
		// back to "Shared file".
		val clean = base.filter { it >= ' ' && it != '\u007F' }.trim().trimEnd('.').trim()
		// Keep at most 200 UTF-8 bytes without splitting surrogate pairs
		return buildString {
			var total = 0
			var i = 0
			while (i < clean.length) {
				val end = i + if (Character.isHighSurrogate(clean[i]) && i + 1 < clean.length) 2 else 1
				val piece = clean.substring(i, end)
				val size = piece.encodeToByteArray().size
				// Stops at the first piece that would overflow: with 198 bytes kept, a 4-byte
				// emoji and everything after it are dropped.
				if (total + size > 200) break
				append(piece)
				total += size
				i = end
			}
		}.trim().ifEmpty { "Shared file" }
	}

	/**
	 * Requires 1 to 100 items of a known kind with their field present; file sizes must lie in
	 * 0..4_294_967_296 inclusive.
	 */
	fun isValidOffer(offer: Offer) = offer.items.isNotEmpty() && offer.items.size <= 100 && offer.items.all {
		when (it.kind) {
			"url" -> it.url != null && isSafeUrl(it.url)
			"file" -> it.name != null && it.size?.let { it in 0L..4_294_967_296L } == true
			"text" -> it.text != null && it.text.encodeToByteArray().size <= 65536
			else -> false
		}
	}

	/**
	 * Each class maps to the type string that decode switches on to pick the matching serializer.
	 */
	override fun encode(message: IdentifiedMessage) = when (message) {
		is Offer -> ControlMessage("share.offer", Serialization.json.encodeToJsonElement(Offer.serializer(), message).jsonObject)
		is AcceptMessage -> ControlMessage("share.accept", Serialization.json.encodeToJsonElement(AcceptMessage.serializer(), message).jsonObject)
		is Decline -> ControlMessage("share.decline", Serialization.json.encodeToJsonElement(Decline.serializer(), message).jsonObject)
		is AckMessage -> ControlMessage("share.ack", Serialization.json.encodeToJsonElement(AckMessage.serializer(), message).jsonObject)
		is DoneMessage -> ControlMessage("share.done", Serialization.json.encodeToJsonElement(DoneMessage.serializer(), message).jsonObject)
		is Result -> ControlMessage("share.result", Serialization.json.encodeToJsonElement(Result.serializer(), message).jsonObject)
		is CancelMessage -> ControlMessage("share.cancel", Serialization.json.encodeToJsonElement(CancelMessage.serializer(), message).jsonObject)
	}
	override fun peers() = messageTypes
	override fun decode(message: ControlMessage): IdentifiedMessage? {
		val text = message.body
		return when (message.type) {
			"share.offer" -> runCatching { Serialization.json.decodeFromJsonElement(Offer.serializer(), text) }.getOrNull()
			"share.accept" -> runCatching { Serialization.json.decodeFromJsonElement(AcceptMessage.serializer(), text) }.getOrNull()
			"share.decline" -> runCatching { Serialization.json.decodeFromJsonElement(Decline.serializer(), text) }.getOrNull()
			"share.ack" -> runCatching { Serialization.json.decodeFromJsonElement(AckMessage.serializer(), text) }.getOrNull()
			"share.done" -> runCatching { Serialization.json.decodeFromJsonElement(DoneMessage.serializer(), text) }.getOrNull()
			"share.result" -> runCatching { Serialization.json.decodeFromJsonElement(Result.serializer(), text) }.getOrNull()
			"share.cancel" -> runCatching { Serialization.json.decodeFromJsonElement(CancelMessage.serializer(), text) }.getOrNull()
			else -> null
		}
	}
}
