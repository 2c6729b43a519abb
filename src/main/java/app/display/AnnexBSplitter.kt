package app.display

/**
 * Splits a concatenated Annex B byte stream into one byte array per NAL unit;
 * each array still begins with its 00 00 01 start code.
 */
object AnnexBSplitter {
	val START_CODE = byteArrayOf(0, 0, 0, 1)

	fun splitNalUnits(annexB: ByteArray): List<ByteArray> {
		// find 00 00 01 start code positions (this also covers 00 00 00 01)
		val starts = mutableListOf<Int>()
		var i = 0
		while (i + 2 < annexB.size) {
			if (annexB[i] == 0.toByte() && annexB[i + 1] == 0.toByte()) {
				if (annexB[i + 2] == 1.toByte()) {
					starts.add(i)
					i += 3
					continue
				}
			}
			i++
		}
		// Each unit runs up to the next start. A 4-byte code's leading 00 ends the previous unit
		// and is trimmed; the last unit is never trimmed.
		return starts.mapIndexed { idx, start ->
			val realStart = if (idx + 1 < starts.size) starts[idx + 1] else annexB.size
			// trim trailing zero (4-byte start code leaves a trailing 00)
			var end = realStart
			if (idx + 1 < starts.size && end > start + 3) {
				if (annexB[end - 1] == 0.toByte()) end--
			}
			annexB.copyOfRange(start, end)
		}
	}
}
