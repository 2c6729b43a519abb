/*
 * Immutable camera.started payload with value equality and hashing over width, height, lens and
 * rotation, serialized through CameraStartedSerializer.
 */
package app.androidlink.capture

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CameraStartedSerializer::class)
class CameraStarted(val width: Int, val height: Int, val lens: Lens, val rotation: Int = 0) : CameraMessage {

	override fun toString(): String {
		return "Started(width=$width, height=$height, lens=$lens, rotation=$rotation)"
	}

	override fun hashCode(): Int {
		var result = width
		result = 31 * result + height
		result = 31 * result + lens.hashCode()
		result = 31 * result + rotation
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CameraStarted) return false

		if (width != other.width) return false
		if (height != other.height) return false
		if (lens != other.lens) return false
		if (rotation != other.rotation) return false

		return true
	}

	companion object {
		/**
		 * Slot 2 matches lens's element index in the serializer descriptor; PUBLICATION mode lets
		 * racing threads each build Lens.serializer() but publishes a single value.
		 */
		@JvmField
		val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { Lens.serializer() }, null)
	}
}
