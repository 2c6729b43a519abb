/*
 * Reads and writes ListBefore as a structure with one required Long field, "before". Decoding
 * reads element indices until -1 and sets bit 0x1 when "before" is read. If that bit is still
 * unset after endStructure, it throws a missing-field error. MessageSerializer uses this object
 * for "msg.list" bodies.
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

object TextMessageListSerializer: GeneratedSerializer<ListBefore> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.messages.domain.ListBefore", this,1).apply {
		addElement("before", false)
	}
	
	override fun deserialize (decoder: Decoder): ListBefore =
		decoder.beginStructure(descriptor)
			.run {
				var i = true
				// Starts at 0 only so the local is initialized. A body without "before" never
				// reaches the constructor, because the mask check throws first.
				var arg0: Long = 0
				var seen2: Int = 0
				while (i) {
					when (val index = decodeElementIndex(descriptor)) {
						-1 -> i = false
						0 -> {
							arg0 = decodeLongElement(descriptor, 0)
							seen2 = seen2 or 0x1
						}
						else -> throw UnknownFieldException(index)
					}
				}
				endStructure(descriptor)
				// "before" is required
				if ((seen2 and 0x1) != 0x1) throwMissingFieldException(seen2, 0x1, descriptor)
				ListBefore(arg0)
			}
	
	override fun serialize (encoder: Encoder, value: ListBefore) {
		encoder.beginStructure(descriptor)
			.run {
				encodeLongElement(descriptor, 0, value.before)
				endStructure(descriptor)
			}
	}
	
	/**
	 * Has one entry, in element order, matching the single Long written by encodeLongElement.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(Long.serializer())
}
