package app.display

import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import android.view.Surface
import crashlytics.session.ByteSource
import app.display2.DisplaySize
import app.display2.NalUnitUtil
import app.media.VideoFrame
import java.io.InputStream

/**
 * The VideoReceiver class handles the reception and decoding of video frames
 * from a stream.
 * VideoReceiver には、このプロセスの責任を果たす不可欠な関数が用意されています。
 *
 * @param onState Callback method to be called when the state changes.
 * @param onSize Callback method to be called when the size changes.
 * @param onKeyframeRequest Action to request a keyframe.
 */
internal class VideoReceiver(
	private val onState: (Boolean) -> Unit,
	private val onSize: (Int, Int) -> Unit,
	private val onKeyframeRequest: () -> Unit
) {
	/**
	 * The surface on which the video is decoded.
	 */
	@Volatile
	var surface: Surface? = null

	/**
	 * The lock object used for synchronization.
	 */
	private val lock = Object()

	/**
	 * Indicates whether the processing is running.
	 */
	@Volatile
	var running = true

	/**
	 * Time of the last keyframe request, used to avoid requesting a keyframe repeatedly.
	 */
	@Volatile
	private var lastKeyframeRequestMillis = 0L

	/**
	 * Requests a keyframe while ensuring that the request is throttled to avoid excessive calls.
	 */
	private fun requestKeyframeThrottled() {
		val now = System.currentTimeMillis()
		// lastKeyframeRequestMillis starts at 0, so the first request always passes. After that,
		// at most one request goes out per 3000 ms.
		if (now - lastKeyframeRequestMillis < 3000) {
			return
		}
		lastKeyframeRequestMillis = now
		Log.i("VideoReceiver", "Asking the Mac for a keyframe")
		onKeyframeRequest.invoke()
	}

	/**
	 * Runs the processing.
	 *
	 * @param stream The stream to receive the video from.
	 */
	fun run(stream: InputStream) {
		/**
		 * Locks the `lock` object to prevent other threads from accessing the code block simultaneously.
		 */
		synchronized(lock) {
			try {
				receive(stream)
			} catch (e: Exception) {
				// An exception thrown after running was cleared is not logged.
				if (running) Log.i("VideoReceiver", "Stream ended: " + e.message)
			} finally {
				// Runs on both normal end and failure, so listeners always see the stream go
				// inactive.
				onState.invoke(false)
			}
		}
	}

	/**
	 * Receives and decodes the video stream.
	 */
	private fun receive(stream: InputStream) {
		val reader: FlvVideoReader = FlvVideoReader(stream)
		val stats: DecodeStats = DecodeStats()

		stats.lastReportNanos = System.nanoTime()

		val startMillis = System.currentTimeMillis()

		var decoder: MediaCodec? = null
		var lastConfig: ByteArray? = null
		var lastMimeType: String? = null
		var drainer: Thread? = null
		var skipUntilKeyframe = false

		try {
			while (running) {
				val frame = reader.readFrame() ?: break
				// The timestamp is the time of receipt, not the stream's timing. drainOutput
				// subtracts it from the render time, so stats get receive-to-render latency. For
				// example, receipt at 1,000,000 µs and render at 1,016,000 µs gives 16,000 µs.
				val presentationTimeUs = System.nanoTime() / 1000

				val config: ByteArray? = frame.config

				// If no config has arrived a second after start, no decoder can exist yet, so a
				// keyframe is requested. Such a frame is expected to carry the config.
				if (decoder == null && config == null &&
					(System.currentTimeMillis() - startMillis) > 1000) {
					requestKeyframeThrottled()
				}

				// A repeated identical config with the same MIME type keeps the current decoder.
				// While lastConfig is null, contentEquals is false, so the first config always
				// builds one.
				if (config != null &&
					(!config.contentEquals(lastConfig) || frame.mimeType != lastMimeType)) {
					// Interrupt first, then stop and release. A drain thread blocked in
					// dequeueOutputBuffer then gets IllegalStateException and exits before the
					// join.
					drainer?.interrupt()
					decoder?.let { runCatching { it.stop(); it.release() } }
					drainer?.join(500)

					decoder = createDecoder(frame.mimeType, config)
					lastMimeType = frame.mimeType
					lastConfig = config
					// Config bytes must reach the decoder before any frame data.
					queueInput(decoder, config, config.size, presentationTimeUs,
						MediaCodec.BUFFER_FLAG_CODEC_CONFIG)
					// The drain thread keeps this exact instance even after decoder is reassigned.
					val activeDecoder: MediaCodec = decoder
					drainer = Thread({ drainOutput(activeDecoder, stats) }, "video-drain")
					drainer.start()
					onState.invoke(true)
				}

				// Frames that arrive before the first config are dropped.
				if (decoder == null) continue

				if (skipUntilKeyframe) {
					if (!isKeyframe(frame)) continue
					skipUntilKeyframe = false
				}
				var decoderDied = false
				try {
					queueInput(decoder, frame.data, frame.size, presentationTimeUs, 0)
				} catch (e: IllegalStateException) {
					Log.i("VideoReceiver", "Decoder failed, starting it again: ${e.message}")
					drainer?.interrupt()
					decoderDied = true
				}
				if (decoderDied) {
					decoder.let { runCatching { it.stop(); it.release() } }
					drainer?.join(500)

					// Both are non-null here, because decoder is only ever set together with them.
					decoder =
						createDecoder(lastMimeType!!, lastConfig!!)
					queueInput(decoder, lastConfig, lastConfig.size, presentationTimeUs,
						MediaCodec.BUFFER_FLAG_CODEC_CONFIG)
					val restartedDecoder: MediaCodec = decoder
					drainer = Thread({ drainOutput(restartedDecoder, stats) }, "video-drain")
					drainer.start()
					// A restarted decoder cannot use a non-key frame. Those frames are skipped
					// until a keyframe arrives.
					if (isKeyframe(frame)) {
						queueInput(decoder, frame.data, frame.size, presentationTimeUs
							, 0)
					} else {
						requestKeyframeThrottled()
						skipUntilKeyframe = true
					}
				}
				// stats is shared with the drain thread.
				synchronized(stats) {
					stats.byteCount += frame.size.toLong()
				}
			}
		} finally {
			drainer?.interrupt()
			decoder?.let {
				runCatching { it.stop(); it.release() }
			}
		}
	}

	/**
	 * Creates a video decoder based on the specified MIME type and configuration data.
	 *
	 * @param mimeType The MIME type of the video.
	 * @param config The configuration data for the video.
	 * @return The newly created MediaCodec decoder instance.
	 */
	private fun createDecoder(mimeType: String, config: ByteArray): MediaCodec {
		var displaySize = DEFAULT_SIZE

		val isHevc = mimeType == "video/hevc"
		val nalUnits = AnnexBSplitter.splitNalUnits(config)
		var dataOffset_local: Int
		for (currentNalUnit in nalUnits) {
			val dataOffset: Int = NalUnitUtil.findStartCodeOffset(currentNalUnit)
			if (isHevc) {
				if (dataOffset + 1 < currentNalUnit.size) {
					// The HEVC NAL type is bits 1–6 of the first header byte. For example, 0x42
					// >>> 1 = 33, an SPS.
					val nalType = (currentNalUnit[dataOffset].toInt() ushr 1) and 0x3F
					val HEVC_SPS: Int = 33
					if (nalType == HEVC_SPS) {
						dataOffset_local = dataOffset + 2 // Skip the two-byte NALU header.

						// If no SPS parses, DEFAULT_SIZE is used.
						val parsed = runCatching {
							NalUnitUtil.parseBaselineSpsSize(
								ByteSource(
									NalUnitUtil.unescapeNal(dataOffset_local, currentNalUnit)
								)
							)
						}.getOrNull()
						// A SPS that fails to parse moves the search on to the next NAL unit.
						if (parsed != null) {
							displaySize = parsed
							break
						}
					}
				}
			} else {
				val AVC_SPS: Int = 7

				if (dataOffset < currentNalUnit.size &&
					(currentNalUnit[dataOffset].toInt() and 0x1F) == AVC_SPS) {
					dataOffset_local = dataOffset + 1 // Skip the one-byte NALU header.

					val parsed = runCatching {
						NalUnitUtil.parseSpsSize(
							ByteSource(
								NalUnitUtil.unescapeNal(dataOffset_local, currentNalUnit)
							)
						)
					}.getOrNull()
					if (parsed != null) {
						displaySize = parsed
						break
					}
				}
			}
		}

		val format =
			MediaFormat.createVideoFormat(mimeType, displaySize.width, displaySize.height)
		format.setInteger("low-latency", 1)
		// A priority of 0 requests realtime operation.
		format.setInteger("priority", 0)
		format.setInteger("vendor.qti-ext-dec-low-latency.enable", 1)
		format.setInteger("vendor.qti-ext-dec-picture-order.enable", 1)

		val decoder = MediaCodec.createDecoderByType(mimeType)
		try {
			// Without a surface, the throw is caught below, and the codec is released before the
			// wrapped rethrow.
			decoder.configure(
				format,
				surface
					?: throw IllegalStateException("no surface to decode onto"),
				null,
				0
			)
			decoder.start()
			return decoder
		} catch (e: Exception) {
			decoder.release()

			throw IllegalStateException("Cannot decode $mimeType: ${e.message}", e)
		}
	}

	/**
	 * Drains the output from the MediaCodec decoder and processes the decoded buffers.
	 *
	 * @param decoder The MediaCodec decoder to drain the output from.
	 * @param stats The DecodeStats object to record the statistics.
	 */
	fun drainOutput(decoder: MediaCodec, stats: DecodeStats
	) {
		val bufferInfo = MediaCodec.BufferInfo()
		try {
			while (running && !Thread.currentThread().isInterrupted) {
				// The 20 ms timeout lets the loop recheck running and the interrupt flag.
				val index = decoder.dequeueOutputBuffer(bufferInfo, 20000)

				if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					val format = decoder.getOutputFormat()
					// crop-right and crop-bottom are inclusive indices, so crop-right 1919 gives a
					// width of 1920.
					val width =
						if (format.containsKey("crop-right")) 1 + format.getInteger("crop-right") else format.getInteger(
							"width"
						)
					val height =
						if (format.containsKey("crop-bottom")) 1 + format.getInteger(
							"crop-bottom"
						) else format.getInteger("height")

					onSize.invoke(width, height)

					continue
				}

				if (index < 0) continue

				stats.recordFrame(System.nanoTime() / 1000 -
					bufferInfo.presentationTimeUs)

				// true renders the buffer to the configured surface.
				decoder.releaseOutputBuffer(index, true)
			}
		} catch (ignored: IllegalStateException) {
		}
	}

	/**
	 * Queues an input buffer with data to be decoded by the MediaCodec decoder.
	 * 
	 * @param decoder The MediaCodec decoder to queue the input buffer with. 
	 * @param data The data to be decoded.
	 * @param length The length of the data in bytes.
	 * @param presentationTimeUs The presentation time of the data in microseconds.
	 * @param flags The flags to be set on the input buffer.
	 */
	private fun queueInput(decoder: MediaCodec, data: ByteArray, length: Int,
	                       presentationTimeUs: Long, flags: Int
	) {
		// Retries in 10 ms steps until a slot frees up. If running is cleared first, the data is
		// dropped without error.
		var index = decoder.dequeueInputBuffer(10000)
		while (index < 0 && running) {
			index = decoder.dequeueInputBuffer(10000)
		}
		if (index < 0) return

		val inputBuffer = decoder.getInputBuffer(index)
		// put throws BufferOverflowException if length exceeds the buffer's capacity.
		inputBuffer!!.clear()
		inputBuffer.put(data, 0, length)
		decoder.queueInputBuffer(
			index, 0, length, presentationTimeUs, flags)
	}

	companion object {
		// 1920X1080 is a reasonable size if the SPS parse fails.
		private val DEFAULT_SIZE = DisplaySize(1920, 1080)

		/**
		 * Checks if the given video frame is a keyframe.
		 */
		private fun isKeyframe(frame: VideoFrame): Boolean {

			val isHevc = frame.mimeType == "video/hevc"

			// Trimmed to frame.size because data may be longer than the valid bytes.
			val nalus: List<ByteArray> =
				AnnexBSplitter.splitNalUnits(frame.data.copyOf(frame.size))

			for (nalu in nalus) {
				var i = 0
				// This assumes a start code, which leaves i on its final 0x01. The header is then
				// at i + 1, e.g. 00 00 00 01 65 gives 0x65 & 0x1F = 5, an IDR.
				while (i < nalu.size && nalu[i].toInt() == 0) i++
				if (i + 1 >= nalu.size) continue

				val nalType = nalu[i + 1].toInt() and 0xFF

				if (isHevc) {
					val hevcNalType = (nalType shr 1) and 0x3F
					// HEVC types 16–21 are the IRAP pictures (BLA, IDR, CRA).
					if (hevcNalType in 16..21) return true
				} else {
					if ((nalType and 0x1F) == 5) return true
				}
			}
			return false
		}
	}
}
