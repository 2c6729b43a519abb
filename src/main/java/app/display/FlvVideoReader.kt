package app.display

import android.media.MediaFormat
import app.media.VideoFrame
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.InputStream
import java.io.PushbackInputStream
import java.nio.ByteBuffer

/**
 * Reads FLV tags from a stream and extracts individual video NAL units.
 * Video tags contain one or more NALUs (length-prefixed).
 */
class FlvVideoReader(stream: InputStream) {
	/**
	 * Room to push back a whole rejected tag: up to a 4 MiB body, a 4-byte trailer and 10 header
	 * bytes, which is 4 MiB + 14.
	 */
	private val pushback = PushbackInputStream(stream, 4 * 1024 * 1024 + 15)
	private val input = DataInputStream(pushback)
	private var headerRead = false
	private var codecConfig: ByteArray? = null
	private var configReady = false
	private var resyncNeeded = false
	private var mimeType = MediaFormat.MIMETYPE_VIDEO_AVC

	/**
	 * Read the next video frame as an Annex B NAL sequence.
	 * Returns null at the end of the stream.
	 */
	fun readFrame(): VideoFrame? {
		try {
			if (!headerRead) {
				input.readFully(ByteArray(3)) // "FLV"
				skipFully(2) // version + flags
				val headerLen = input.readInt()
				// headerLen counts the 9 bytes already read. Subtracting only 5 also skips the
				// 4-byte PreviousTagSize0, so the usual 9 skips 4.
				skipFully(headerLen - 5) // skip rest of header
				headerRead = true
			}
			while (true) {
				val data = readVideoTag()
				if (data.isEmpty()) continue
				if (resyncNeeded) {
					// After losing alignment, drop coded frames until a
					// keyframe; config packets pass through.
					val frameType = data[0].toInt()
					// Enhanced packets (bit 7 set) are config when their packet type is 0. Legacy
					// packets are config when byte 1 is 0.
					val isCodedFrame = if ((frameType and 0x80) != 0)
						(frameType and 0xF) != 0
					else data.size <= 1 || data[1].toInt() != 0
					if (isCodedFrame) {
						// Bits 4-6 hold the frame type; only 1, a keyframe, ends the resync.
						if (((frameType shr 4) and 7) != 1) continue
						resyncNeeded = false
					}
				}

				val nalu = parseVideoPacket(data)
				if (nalu != null) return nalu
				// Config packets give no frame; keep reading
			}
		} catch (e: EOFException) {
			return null
		}
	}

	/** Reads tags until a well-formed video tag and returns its body. */
	fun readVideoTag(): ByteArray {
		while (true) {
			val header = ByteArray(11)
			input.readFully(header)
			val tagType = header[0].toInt() and 0xFF
			val dataSize = ((header[1].toInt() and 0xFF) shl 16) or
				((header[2].toInt() and 0xFF) shl 8) or (header[3].toInt() and 0xFF)
			val streamIdZero = header[8] == 0.toByte() && header[9] == 0.toByte() && header[10] == 0.toByte()
			if ((tagType == 8 || tagType == 9 || tagType == 18) && streamIdZero && dataSize <= 4 * 1024 * 1024) {
				val data = ByteArray(dataSize)
				input.readFully(data)
				val previousTagSize = input.readInt()
				// The trailer must echo this tag's size.
				if (previousTagSize == dataSize + 11) {
					// Only video tags carry frames; audio and script tags are skipped.
					if (tagType == 9) return data
					continue
				}
				// Unread in reverse, so the stream next yields header bytes 1-10, then the body,
				// then the trailer. The scan resumes one byte past the old tag start.
				val spliceBack = ByteArray(4)
				ByteBuffer.wrap(spliceBack).putInt(previousTagSize)
				pushback.unread(spliceBack)
				pushback.unread(data)
			}
			// Alignment lost: step one byte forward and look for the next tag.
			pushback.unread(header, 1, 10)
			resyncNeeded = true
		}
	}

	private fun skipFully(count: Int) {
		var remaining = count
		while (remaining > 0) {
			val skipped = input.skipBytes(remaining)
			if (skipped > 0) {
				remaining -= skipped
			} else {
				// skipBytes may return 0 before the end, so reading one byte tells a stall from
				// the end of the stream.
				if (input.read() < 0) throw EOFException()
				remaining--
			}
		}
	}

	private fun parseVideoPacket(data: ByteArray): VideoFrame? {
		var offset: Int

		if ((data[0].toInt() and 0x80) != 0) {
			// Enhanced FLV packet
			var packetType = data[0].toInt() and 0x0F
			offset = 1
			while (packetType == 7) {
				// ModEx: size-prefixed modifier data, then the real packet type
				if (offset >= data.size) return null
				// Sizes are stored minus one. A stored 255 means the real size follows as 16 bits,
				// also minus one.
				var extra = (data[offset++].toInt() and 0xFF) + 1
				if (extra == 256) {
					if (offset + 2 > data.size) return null
					extra = ((data[offset++].toInt() and 0xFF) shl 8 or (data[offset++].toInt() and 0xFF)) + 1
				}
				offset += extra
				if (offset >= data.size) return null
				packetType = data[offset++].toInt() and 0x0F
			}
			if (packetType == 6) return null // Metadata
			if (offset + 4 > data.size) return null
			val fourcc = String(data, offset, 4, Charsets.UTF_8); offset += 4
			// An unknown fourcc returns before assignment, so mimeType keeps its previous value.
			mimeType = when (fourcc) {
				"hvc1" -> MediaFormat.MIMETYPE_VIDEO_HEVC
				"avc1" -> MediaFormat.MIMETYPE_VIDEO_AVC
				else -> return null
			}
			if (packetType == 0) { parseConfig(offset, data); return null }
			// Type 1 has a 3-byte composition time before the NALUs; type 3 has none.
			if (packetType == 1) offset += 3 // composition time offset
			else if (packetType != 3) return null // no coded data
		} else {
			// Legacy FLV packet
			val codecId = data[0].toInt() and 0x0F
			when (codecId) { 7 -> mimeType = MediaFormat.MIMETYPE_VIDEO_AVC; 12 -> mimeType = MediaFormat.MIMETYPE_VIDEO_HEVC; else -> return null }
			offset = 5
			if (data.size < 5) return null
			val packetType = data[1].toInt() and 0xFF
			if (packetType == 0) { parseConfig(5, data); return null }
			if (packetType != 1) return null // not NALU
		}

		// NALUs with length prefixes → Annex B
		val out = ByteArrayOutputStream(data.size + 64)
		while (offset + nalLengthSize <= data.size) {
			var naluLen = 0
			for (i in 0 until nalLengthSize) naluLen = naluLen shl 8 or (data[offset++].toInt() and 0xFF)
			// A zero, negative (a 4-byte length past Int range) or overrunning length ends
			// conversion. Units already copied are still returned.
			if (naluLen <= 0 || naluLen > data.size - offset) break
			out.write(AnnexBSplitter.START_CODE)
			out.write(data, offset, naluLen)
			offset += naluLen
		}
		if (out.size() == 0) return null
		val naluBytes = out.toByteArray()

		// The config is attached only to the first frame after it was parsed.
		val config = if (configReady) codecConfig else null
		configReady = false
		return VideoFrame(naluBytes, naluBytes.size, config, mimeType)
	}

	private var nalLengthSize = 4

	private fun parseConfig(base: Int, data: ByteArray) {
		val out = ByteArrayOutputStream()
		var offset = base

		fun readByte() = data[offset++].toInt() and 0xFF

		fun appendNalUnit(): Boolean {
			if (offset + 2 > data.size) return false
			val size = readByte() shl 8 or readByte()
			if (size > data.size - offset) return false
			out.write(AnnexBSplitter.START_CODE)
			out.write(data, offset, size)
			offset += size
			return true
		}

		if (mimeType == MediaFormat.MIMETYPE_VIDEO_HEVC) {
			// HEVCDecoderConfigurationRecord
			if (offset < 0 || offset + 23 > data.size) return
			// lengthSizeMinusOne is in the low two bits of byte 21 and the array count is byte 22,
			// hence the 23 bytes required.
			nalLengthSize = (data[offset + 21].toInt() and 0x03) + 1
			offset += 22
			val arrayCount = readByte()
			for (arrayIndex in 0 until arrayCount) {
				if (offset + 3 > data.size) return
				readByte() // array completeness/type byte
				val nalCount = readByte() shl 8 or readByte()
				for (nalIndex in 0 until nalCount) if (!appendNalUnit()) return
			}
		} else {
			// AVCDecoderConfigurationRecord
			if (offset < 0 || offset + 6 > data.size) return
			nalLengthSize = ((data[offset + 4].toInt() and 0x03) + 1)
			offset += 5
			val spsCount = readByte() and 0x1F
			for (i in 0 until spsCount) if (!appendNalUnit()) return
			if (offset >= data.size) return
			val ppsCount = readByte()
			for (i in 0 until ppsCount) if (!appendNalUnit()) return
		}
		codecConfig = out.toByteArray()
		configReady = true
	}
}
