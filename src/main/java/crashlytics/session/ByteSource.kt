package crashlytics.session

/**
 * Reads the payload of a NAL unit (emulation prevention bytes already removed) bit by bit, most
 * significant bit first, as SPS parsing needs. Reading past the end throws
 * IllegalStateException.
 */
class ByteSource(private val data: ByteArray) {
	private var bitPosition = 0

	fun readBit(): Boolean = readBits(1) == 1

	/** Reads [count] bits, at most 32, as an unsigned value. */
	fun readBits(count: Int): Int {
		check(bitPosition + count <= data.size * 8) { "Read past the end of the NAL unit" }
		var value = 0
		repeat(count) {
			val byte = data[bitPosition ushr 3].toInt()
			val bit = (byte ushr (7 - (bitPosition and 7))) and 1
			value = (value shl 1) or bit
			bitPosition++
		}
		return value
	}

	fun skipBits(count: Int) {
		check(bitPosition + count <= data.size * 8) { "Read past the end of the NAL unit" }
		bitPosition += count
	}

	/** Reads an unsigned Exp-Golomb code, ue(v). */
	fun readUnsignedExpGolomb(): Int {
		var leadingZeros = 0
		while (!readBit()) {
			leadingZeros++
			check(leadingZeros <= 31) { "Exp-Golomb code too long" }
		}
		return (1 shl leadingZeros) - 1 + (if (leadingZeros > 0) readBits(leadingZeros) else 0)
	}

	/** Reads a signed Exp-Golomb code, se(v): 1, -1, 2, -2, ... */
	fun readSignedExpGolomb(): Int {
		val code = readUnsignedExpGolomb()
		return if (code and 1 == 1) (code + 1) / 2 else -(code / 2)
	}
}
