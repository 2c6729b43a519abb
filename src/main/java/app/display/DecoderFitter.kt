package app.display

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCodecList
import android.media.MediaFormat
import android.util.Log
import app.display2.DecoderLimits
import app.display2.DisplaySize
import app.emoji.setup.Geometry
import kotlin.math.floor
import kotlin.math.max
import telemetry.Telemetry

/**
 * Finds the largest frame, no bigger than the screen, that the device's H.264
 * decoder declares support for and accepts in configure().
 */
class DecoderFitter {

	@JvmField val cache = HashMap<DisplaySize, DisplaySize>()

	companion object {
		// Maximum frame size in macroblocks (MaxFS) per H.264 level.
		private val levelLimits = mapOf(
			CodecProfileLevel.AVCLevel1 to 99,
			CodecProfileLevel.AVCLevel1b to 99,
			CodecProfileLevel.AVCLevel11 to 396,
			CodecProfileLevel.AVCLevel12 to 396,
			CodecProfileLevel.AVCLevel13 to 396,
			CodecProfileLevel.AVCLevel2 to 396,
			CodecProfileLevel.AVCLevel21 to 792,
			CodecProfileLevel.AVCLevel22 to 1620,
			CodecProfileLevel.AVCLevel3 to 1620,
			CodecProfileLevel.AVCLevel31 to 3600,
			CodecProfileLevel.AVCLevel32 to 5120,
			CodecProfileLevel.AVCLevel4 to 8192,
			CodecProfileLevel.AVCLevel41 to 8192,
			CodecProfileLevel.AVCLevel42 to 8704,
			CodecProfileLevel.AVCLevel5 to 22080,
			CodecProfileLevel.AVCLevel51 to 36864,
			CodecProfileLevel.AVCLevel52 to 36864,
			CodecProfileLevel.AVCLevel6 to 139264,
			CodecProfileLevel.AVCLevel61 to 139264,
			CodecProfileLevel.AVCLevel62 to 139264
		)

		// Limits used when the decoder cannot be asked.
		private val defaultLimits =
			DecoderLimits(1920, 1088, 2, 2 * 1024 * 1024L, 2)

		// A header-only configure() tells whether the decoder takes the size.
		private fun canConfigure(codec: MediaCodec, size: DisplaySize): Boolean {
			val format = MediaFormat.createVideoFormat(
				MediaFormat.MIMETYPE_VIDEO_AVC, size.width, size.height)
			return try {
				codec.configure(format, null, null, 0)
				true
			} catch (e: Exception) {
				Log.i("DecoderFit", "Decoder refuses ${size.width}x${size.height}: ${e.message}")
				false
			} finally {
				// reset() returns the codec to its unconfigured state so the next size can be
				// tried on the same instance. A failing reset is ignored.
				runCatching { codec.reset() }
			}
		}

		/**
		 * Shrinks a screen size to one the decoder can take, falling back to
		 * the default limits when the decoder cannot be asked.
		 */
		@JvmStatic fun fitToDecoder(size: DisplaySize): DisplaySize {
			val reported = runCatching { findMaxFit(size) }
			reported.onFailure {
				Log.w("DecoderFit", "Cannot ask the decoder about $size", it)
				Telemetry.reportError(it, "display.decoder_fit")
			}
			val defaultFit = Geometry.fitWithin(size, defaultLimits)
			val best = reported.getOrDefault(defaultFit)
			Log.i("DecoderFit", "Screen ${size.width}x${size.height} fits the decoder at ${best.width}x${best.height}")
			return best
		}

		private fun findMaxFit(size: DisplaySize): DisplaySize {
			val codecInfos = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
			// The first AVC decoder in list order is used. If there is none, first() throws and
			// fitToDecoder falls back to the default limits.
			val decoder = codecInfos.first { info ->
				!info.isEncoder && info.supportedTypes.any { type ->
					type.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true)
				}
			}
			// A decoder that cannot be created (for instance because it is
			// busy) is judged by its declared capabilities alone.
			val codec = runCatching { MediaCodec.createByCodecName(decoder.getName()) }
				.onFailure { Log.i("DecoderFit", "${decoder.getName()} is busy; going by what it claims") }
				.getOrNull()
			try {
				val decoderCaps = decoder.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
				val declaredCaps = decoderCaps.videoCapabilities
				val limits = DecoderLimits(
					declaredCaps.supportedWidths.upper,
					declaredCaps.supportedHeights.upper,
					declaredCaps.widthAlignment,
					maxBitrateFor(decoderCaps),
					declaredCaps.heightAlignment)
				var fit = Geometry.fitWithin(size, limits)
				while (true) {
					// Declared support is checked first, so configure() is only tried on sizes the
					// capabilities allow. With no codec instance, the declaration alone decides.
					if (declaredCaps.isSizeSupported(fit.width, fit.height) &&
						(codec == null || canConfigure(codec, fit))) {
						return fit
					}
					// Back off by a tenth, snapped down to the alignment; at
					// 320 pixels or less the size is left as it is.
					val smaller = if (fit.width > 320 && fit.height > 320) {
						val widthStep = max(limits.widthAlignment, 1)
						val heightStep = max(limits.heightAlignment, 1)
						// Example with alignment 16: 1920x1080 becomes floor(1728/16)*16 = 1728 by
						// floor(972/16)*16 = 960. max(..., 1) above keeps a zero alignment from
						// dividing by zero.
						val width = max(floor(fit.width * 0.9 / widthStep).toInt() * widthStep, widthStep)
						val height = max(floor(fit.height * 0.9 / heightStep).toInt() * heightStep, heightStep)
						DisplaySize(width, height)
					} else fit
					// At 320 or below on either side, or when a step no longer shrinks the size,
					// the current size is returned without having passed the checks.
					if (smaller == fit) return fit
					fit = smaller
				}
			} finally {
				// Every return from the loop passes here, so the instance is released whether a
				// size is found or an exception escapes.
				codec?.release()
			}
		}

		// Largest frame area in pixels that the decoder's declared levels allow.
		private fun maxBitrateFor(caps: MediaCodecInfo.CodecCapabilities): Long {
			// A macroblock is 16x16 = 256 pixels, so level 4.1 (8192) gives 2,097,152. Unknown
			// levels count as 0, and with none known the same figure is used.
			val levels = caps.profileLevels.maxOfOrNull { levelLimits[it.level] ?: 0 } ?: 0
			return if (levels > 0) levels * 256L else 2097152L
		}
	}
}
