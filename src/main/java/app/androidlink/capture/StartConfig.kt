package app.androidlink.capture

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The peer's "camera.start" request. Every field is optional on the wire and takes its default
 * when absent: the back lens, a longest side of 1280, 6 Mb/s and 30 frames per second.
 */
@Serializable(with = CameraStartSerializer::class)
class StartConfig(
	val lens: Lens = Lens.Back,
	val maxSize: Int = 1280,
	val bitrate: Int = 6_000_000,
	val fps: Int = 30,
) : CameraMessage {

	/**
	 * Used by CameraStartSerializer. [seen] has bit 1 for lens, 2 for maxSize, 4 for bitrate and 8
	 * for fps set when the field was present; an absent field takes its default.
	 */
	constructor(seen: Int, maxSize: Int, bitrate: Int, fps: Int, lens: Lens?) : this(
		if (seen and 1 != 0 && lens != null) lens else Lens.Back,
		if (seen and 2 != 0) maxSize else 1280,
		if (seen and 4 != 0) bitrate else 6_000_000,
		if (seen and 8 != 0) fps else 30,
	)

	override fun toString(): String {
		return "Start(lens=$lens, maxSize=$maxSize, bitrate=$bitrate, fps=$fps)"
	}

	override fun hashCode(): Int {
		var result = lens.hashCode()
		result = 31 * result + maxSize
		result = 31 * result + bitrate
		result = 31 * result + fps
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is StartConfig) return false
		return lens == other.lens && maxSize == other.maxSize && bitrate == other.bitrate && fps == other.fps
	}

	companion object {
		/**
		 * Only slot 0, lens, needs a non-primitive serializer; the null slots are Ints.
		 */
		@JvmField
		val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { Lens.serializer() }, null, null, null)
	}
}
