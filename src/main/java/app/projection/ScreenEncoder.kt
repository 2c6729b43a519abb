package app.projection

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface

/**
 * H.264 encoder fed through an input [surface] (a virtual display or a camera session draws into
 * it). Every encoded output buffer, codec config included, is handed to [onFrame] as Annex B bytes
 * on the encoder's own thread. Construction configures the codec, [start] starts it, [stop] ends
 * and releases it; a configuration the device can't encode throws from the constructor or [start].
 */
class ScreenEncoder(
	val width: Int,
	val height: Int,
	val bitrate: Int,
	private val onFrame: (ByteArray) -> Unit,
) {
	private val codec: MediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
	private val thread = HandlerThread("encoder").apply { start() }
	@Volatile private var stopped = false

	/** The surface to draw frames into; valid until [stop]. */
	val surface: Surface

	init {
		val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
			setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
			setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
			setInteger(MediaFormat.KEY_FRAME_RATE, 30)
			setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2)
		}
		try {
			codec.setCallback(object : MediaCodec.Callback() {
				override fun onInputBufferAvailable(codec: MediaCodec, index: Int) = Unit

				override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
					synchronized(this@ScreenEncoder) {
						if (stopped) return
						val buffer = codec.getOutputBuffer(index)
						if (buffer != null && info.size > 0) {
							val bytes = ByteArray(info.size)
							buffer.position(info.offset)
							buffer.get(bytes, 0, info.size)
							onFrame(bytes)
						}
						codec.releaseOutputBuffer(index, false)
					}
				}

				override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) = Unit

				override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) = Unit
			}, Handler(thread.looper))
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
			surface = codec.createInputSurface()
		} catch (e: Exception) {
			codec.release()
			thread.quitSafely()
			throw e
		}
	}

	fun start() {
		codec.start()
	}

	/** Stops and releases the codec and its surface; later output is dropped. Safe to call twice. */
	fun stop() {
		synchronized(this) {
			if (stopped) return
			stopped = true
			runCatching { codec.stop() }
			codec.release()
		}
		surface.release()
		thread.quitSafely()
	}
}
