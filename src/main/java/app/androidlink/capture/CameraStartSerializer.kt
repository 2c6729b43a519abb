/*
 * Hand-written kotlinx.serialization serializer for StartConfig, whose four fields lens, maxSize,
 * bitrate and fps are all optional on the wire. deserialize takes elements in whatever order the
 * decoder yields them, records each one seen as a bit, and hands that mask with the values to
 * StartConfig. serialize writes a field only when it differs from its default or the format asks
 * for defaults. The lens serializer is shared through slot 0 of StartConfig.childSerializers.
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

object CameraStartSerializer : GeneratedSerializer<StartConfig> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.androidlink.camera.domain.CameraMessage.Start", CameraStartSerializer, 4).apply {
		addElement("lens", isOptional = true)
		addElement("maxSize", isOptional = true)
		addElement("bitrate", isOptional = true)
		addElement("fps", isOptional = true)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StartConfig.childSerializers[0]!!.value, Int.serializer(), Int.serializer(), Int.serializer())

	@Suppress("UNCHECKED_CAST")
	override fun deserialize(decoder: Decoder): StartConfig {
		val descriptor = this.descriptor
		val compositeDecoder = decoder.beginStructure(descriptor)
		val childSerializers = StartConfig.childSerializers
		var reading = true
		// Bit mask of fields present: lens 1, maxSize 2, bitrate 4, fps 8. For input {"fps":24} it
		// ends as 8, with maxSize and bitrate left at 0.
		var seen = 0
		var maxSize = 0
		var bitrate = 0
		var fps = 0
		var lens: Lens? = null
		while (reading) {
			val index = compositeDecoder.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.DECODE_DONE -> reading = false
				0 -> {
					lens = compositeDecoder.decodeSerializableElement(descriptor, 0, childSerializers[0]!!.value as KSerializer<Lens>, lens)
					seen = seen or 1
				}
				1 -> {
					maxSize = compositeDecoder.decodeIntElement(descriptor, 1)
					seen = seen or 2
				}
				2 -> {
					bitrate = compositeDecoder.decodeIntElement(descriptor, 2)
					seen = seen or 4
				}
				3 -> {
					fps = compositeDecoder.decodeIntElement(descriptor, 3)
					seen = seen or 8
				}
				else -> throw UnknownFieldException(index)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// The mask goes in first, so StartConfig receives which of the four fields were actually
		// present along with their values.
		return StartConfig(seen, maxSize, bitrate, fps, lens)
	}

	@Suppress("UNCHECKED_CAST")
	override fun serialize(encoder: Encoder, value: StartConfig) {
		val descriptor = this.descriptor
		val compositeEncoder = encoder.beginStructure(descriptor)
		val childSerializers = StartConfig.childSerializers
		// Defaults are skipped unless the format asks for them
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.lens != Lens.Back) {
			compositeEncoder.encodeSerializableElement(descriptor, 0, childSerializers[0]!!.value as KSerializer<Lens>, value.lens)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.maxSize != 1280) {
			compositeEncoder.encodeIntElement(descriptor, 1, value.maxSize)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.bitrate != 6_000_000) {
			compositeEncoder.encodeIntElement(descriptor, 2, value.bitrate)
		}
		// Example: lens Back, maxSize 1280, bitrate 6_000_000 and fps 24 produce a body holding
		// only fps; the same values with fps 30 produce an empty object.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.fps != 30) {
			compositeEncoder.encodeIntElement(descriptor, 3, value.fps)
		}
		compositeEncoder.endStructure(descriptor)
	}
}
