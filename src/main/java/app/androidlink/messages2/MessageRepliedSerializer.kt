/*
 * Encodes and decodes a RepliedMessage as a four-element structure (id, nonce, ok, reason) through
 * the kotlinx.serialization structure encoder and decoder. The descriptor fixes the element names,
 * their indices 0 to 3 and which one is optional, and childSerializers lists each element's
 * serializer in that same order. deserialize reads elements in whatever order the input gives them
 * into locals while recording a bit per element, then hands both to RepliedMessage's constructor.
 * serialize writes the elements in index order and may leave out reason.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [RepliedMessage]. `reason` is optional and is only written when it is
 * non-null or defaults are encoded.
 */
@OptIn(InternalSerializationApi::class)
object MessageRepliedSerializer : GeneratedSerializer<RepliedMessage> {

	/**
	 * The order of addElement calls fixes the indices that deserialize and serialize use; the last
	 * constructor argument, 4, must equal the element count, and only reason is marked optional,
	 * so input may omit it.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.MessageMessage.Replied", this, 4).apply {
			addElement("id", false)
			addElement("nonce", false)
			addElement("ok", false)
			addElement("reason", true)
		}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			String.serializer(),
			String.serializer(),
			Boolean.serializer(),
			String.serializer().nullable,
		)

	override fun deserialize(decoder: Decoder): RepliedMessage {
		val descriptor = this.descriptor
		val c = decoder.beginStructure(descriptor)
		// Bit mask of the elements read, checked by the constructor for required fields.
		var seen = 0
		var id: String? = null
		var nonce: String? = null
		var ok = false
		var reason: String? = null
		var running = true
		while (running) {
			// decodeElementIndex yields -1 once the structure is exhausted; each known index sets
			// bit 1 shl index, so input holding only id and ok leaves seen at 5, and any index
			// above 3 raises UnknownFieldException.
			when (val index = c.decodeElementIndex(descriptor)) {
				-1 -> running = false
				0 -> {
					id = c.decodeStringElement(descriptor, 0)
					seen = seen or 1
				}
				1 -> {
					nonce = c.decodeStringElement(descriptor, 1)
					seen = seen or 2
				}
				2 -> {
					ok = c.decodeBooleanElement(descriptor, 2)
					seen = seen or 4
				}
				3 -> {
					reason = c.decodeNullableSerializableElement(descriptor, 3, String.serializer(), reason)
					seen = seen or 8
				}
				else -> throw UnknownFieldException(index)
			}
		}
		c.endStructure(descriptor)
		// The constructor takes reason before ok, unlike the element order.
		return RepliedMessage(seen, id, nonce, reason, ok)
	}

	override fun serialize(encoder: Encoder, value: RepliedMessage) {
		val descriptor = this.descriptor
		val c = encoder.beginStructure(descriptor)
		c.encodeStringElement(descriptor, 0, value.id)
		c.encodeStringElement(descriptor, 1, value.nonce)
		c.encodeBooleanElement(descriptor, 2, value.ok)
		// When defaults are not encoded, a null reason is dropped entirely, and decoding then
		// leaves it null.
		if ((c.shouldEncodeElementDefault(descriptor, 3)) || (value.reason != null)) {
			c.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.reason)
		}
		c.endStructure(descriptor)
	}
}
