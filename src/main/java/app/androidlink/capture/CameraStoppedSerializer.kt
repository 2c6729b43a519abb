/*
 * Hand-written serializer for CameraStopped's single nullable reason field. Decoding accepts a
 * missing key, an explicit null or a string. Encoding leaves the key out when reason is null
 * unless the format encodes defaults, so a stop without a reason usually encodes as an empty
 * object.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

@file:OptIn(InternalSerializationApi::class)

package app.androidlink.capture

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CameraStoppedSerializer : GeneratedSerializer<CameraStopped> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.camera.domain.CameraMessage.Stopped", CameraStoppedSerializer, 1).apply {
		addElement("reason", isOptional = true)
	}

	/**
	 * The nullable wrapper makes a JSON null for reason acceptable instead of an error.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

	override fun deserialize(decoder: Decoder): CameraStopped {
		val descriptor = this.descriptor
		val compositeDecoder = decoder.beginStructure(descriptor)
		var reading = true
		var seen = 0
		var reason: String? = null
		while (reading) {
			val index = compositeDecoder.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.DECODE_DONE -> reading = false
				0 -> {
					// decodeNullableSerializableElement reads an explicit null without invoking
					// String.serializer(), so {"reason":null} yields a null reason.
					reason = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), reason)
					seen = 1
				}
				else -> throw UnknownFieldException(index)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// With only one field the mask is just 0 or 1; when the key never appeared, the reason
		// stays null.
		return CameraStopped(if (seen and 1 == 0) null else reason)
	}

	override fun serialize(encoder: Encoder, value: CameraStopped) {
		val reason = value.reason
		val descriptor = this.descriptor
		val compositeEncoder = encoder.beginStructure(descriptor)
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || reason != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), reason)
		}
		compositeEncoder.endStructure(descriptor)
	}
}
