/*
 * Reads and writes TextPhoto with a required "id" string and an optional "mime" string that falls
 * back to "image/jpeg". Each decoded field sets its own mask bit, 0x1 for id and 0x2 for mime, but
 * only the id bit is checked. Encoding always writes id, and writes mime only when it differs from
 * the default or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

@file:OptIn(InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object TextPhotoSerializer: GeneratedSerializer<TextPhoto> {
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(String.serializer(), String.serializer())
	
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.TextPhoto", this,2).apply {
		addElement("id", false)
		// Passing true marks mime as optional, which matches the fallback used when bit 0x2 stays
		// unset.
		addElement("mime", true)
	}
	
	override fun deserialize (decoder: Decoder): TextPhoto =
		decoder.beginStructure(descriptor)
			.run {
				var i = true
				var arg0: String? = null
				var arg1: String? = null
				var seen2: Int = 0
				while (i) {
					when (val index = decodeElementIndex(descriptor)) {
						-1 -> i = false
						0 -> {
							arg0 = decodeStringElement(descriptor, 0)
							seen2 = seen2 or 0x1
						}
						
						1 -> {
							arg1 = decodeStringElement(descriptor, 1)
							seen2 = seen2 or 0x2
						}
						
						else -> throw UnknownFieldException(index)
					}
				}
				endStructure(descriptor)
				// "id" is required, "mime" defaults to JPEG
				if ((seen2 and 0x1) != 0x1) throwMissingFieldException(seen2, 0x1, descriptor)
				// For example, {"id":"7"} gives TextPhoto("7", "image/jpeg"), while
				// {"id":"7","mime":"image/png"} keeps image/png.
				TextPhoto(requireNotNull(arg0), arg1 ?: "image/jpeg")
			}
	
	override fun serialize (encoder: Encoder, value: TextPhoto) {
		encoder.beginStructure(descriptor)
			.run {
				val arg0 = value.id
				val arg1 = value.mime
				encodeStringElement(descriptor, 0, arg0)
				// TextPhoto("7", "image/jpeg") therefore encodes as {"id":"7"} unless the format
				// requests defaults. The decode fallback then restores the same mime, so a round
				// trip keeps the value.
				if (shouldEncodeElementDefault(descriptor, 1) || arg1 != "image/jpeg") {
					encodeStringElement(descriptor, 1, arg1)
				}
				endStructure(descriptor)
			}
	}
}
