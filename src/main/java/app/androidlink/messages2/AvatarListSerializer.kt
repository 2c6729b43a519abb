/*
 * Reads and writes an AvatarList as a structure with one field, "avatars", a string-to-string map
 * whose serializer comes from AvatarList.childSerializers. Decoding reads element indices until -1
 * and sets a bit for each field seen. If "avatars" never arrived, it throws a missing-field error.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class)

package app.androidlink.messages2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object AvatarListSerializer: GeneratedSerializer<AvatarList> {
	/**
	 * The count 1 must match the single addElement call. Passing false marks "avatars" as having
	 * no default, which is why the decoder demands it.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.MessageMessage.AvatarList", this,1).apply {
		addElement("avatars", false)
	}
	
	override fun deserialize (decoder: Decoder): AvatarList =
		decoder.beginStructure(descriptor)
			.run {
				var i = true
				var arg0: Map<String, String>? = null
				// Bit 0x1 is set once index 0 is read. For example, an input with no "avatars" key
				// leaves the mask at 0, so the check after endStructure throws.
				var seen2: Int = 0
				while (i) {
					when (val index = decodeElementIndex(descriptor)) {
						-1 -> i = false
						0 -> {
							// Passes the current arg0 to the element serializer as the previous
							// value, so a repeated key is decoded with the earlier map at hand.
							arg0 = decodeSerializableElement(descriptor, 0, AvatarList.childSerializers[0].value as KSerializer<Map<String, String>>, arg0)
							seen2 = seen2 or 0x1
						}
						
						else -> throw UnknownFieldException(index)
					}
				}
				endStructure(descriptor)
				// "avatars" is required
				if ((seen2 and 0x1) != 0x1) throwMissingFieldException(seen2, 0x1, descriptor)
				// requireNotNull only narrows the nullable local, because the mask check above
				// already proved that index 0 was read.
				AvatarList(requireNotNull(arg0))
			}
	
	override fun serialize (encoder: Encoder, value: AvatarList) {
		encoder.beginStructure(descriptor)
			.run {
				val arg0 = value.avatars
				encodeSerializableElement(descriptor, 0, AvatarList.childSerializers[0].value as KSerializer<Map<String, String>>, arg0)
				endStructure(descriptor)
			}
	}
	
	/**
	 * Returns the same childSerializers[0] entry that serialize and deserialize use, so the
	 * declared child matches the one in use.
	 */
	override fun childSerializers(): Array<KSerializer<*>>  =
		arrayOf(AvatarList.childSerializers[0].value as KSerializer<*>)
}
