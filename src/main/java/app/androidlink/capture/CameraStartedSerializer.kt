/*
 * Hand-written serializer for CameraStarted in which width, height and lens are required and
 * rotation is optional with a default of 0. deserialize accepts elements in any order, flags each
 * one in a bit mask and rejects a body that lacks a required field. serialize always writes the
 * three required fields and writes rotation only when it is non-zero or the format encodes
 * defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

@file:OptIn(InternalSerializationApi::class)

package app.androidlink.capture

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CameraStartedSerializer : GeneratedSerializer<CameraStarted> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.camera.domain.CameraMessage.Started", CameraStartedSerializer, 4).apply {
		addElement("width", isOptional = false)
		addElement("height", isOptional = false)
		addElement("lens", isOptional = false)
		addElement("rotation", isOptional = true)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer(), CameraStarted.childSerializers[2]!!.value, Int.serializer())

	@Suppress("UNCHECKED_CAST")
	override fun deserialize(decoder: Decoder): CameraStarted {
		val descriptor = this.descriptor
		val compositeDecoder = decoder.beginStructure(descriptor)
		val childSerializers = CameraStarted.childSerializers
		var reading = true
		// Bits: width 1, height 2, lens 4, rotation 8.
		var seen = 0
		var width = 0
		var height = 0
		var rotation = 0
		var lens: Lens? = null
		while (reading) {
			val index = compositeDecoder.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.DECODE_DONE -> reading = false
				0 -> {
					width = compositeDecoder.decodeIntElement(descriptor, 0)
					seen = seen or 1
				}
				1 -> {
					height = compositeDecoder.decodeIntElement(descriptor, 1)
					seen = seen or 2
				}
				2 -> {
					lens = compositeDecoder.decodeSerializableElement(descriptor, 2, childSerializers[2]!!.value as KSerializer<Lens>, lens)
					seen = seen or 4
				}
				3 -> {
					rotation = compositeDecoder.decodeIntElement(descriptor, 3)
					seen = seen or 8
				}
				else -> throw UnknownFieldException(index)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// width, height and lens are required
		if (7 != (seen and 7)) {
			// Example: {"width":1920,"height":1080} leaves seen at 3, and 3 and 7 is 3, so this
			// throws and reports lens as missing.
			throwMissingFieldException(seen, 7, descriptor)
		}
		// Bit 4 is set only after lens has been decoded, so lens is non-null here; rotation falls
		// back to 0 when bit 8 was never set.
		return CameraStarted(width, height, lens!!, if (seen and 8 == 0) 0 else rotation)
	}

	@Suppress("UNCHECKED_CAST")
	override fun serialize(encoder: Encoder, value: CameraStarted) {
		val descriptor = this.descriptor
		val compositeEncoder = encoder.beginStructure(descriptor)
		val childSerializers = CameraStarted.childSerializers
		val width = value.width
		val rotation = value.rotation
		compositeEncoder.encodeIntElement(descriptor, 0, width)
		compositeEncoder.encodeIntElement(descriptor, 1, value.height)
		compositeEncoder.encodeSerializableElement(descriptor, 2, childSerializers[2]!!.value as KSerializer<Lens>, value.lens)
		// A zero rotation is omitted, so on the way back in it comes from the decoder's default of
		// 0 instead of an explicit value.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || rotation != 0) {
			compositeEncoder.encodeIntElement(descriptor, 3, rotation)
		}
		compositeEncoder.endStructure(descriptor)
	}
}
