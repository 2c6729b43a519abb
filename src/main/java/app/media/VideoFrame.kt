package app.media

/**
 * One video access unit read from the Mac's stream: Annex B NAL units in the first [size] bytes of
 * [data], the codec [config] (SPS/PPS or VPS/SPS/PPS) to apply before it when it changed, else
 * null, and the codec [mimeType] ("video/avc" or "video/hevc").
 */
class VideoFrame(
	val data: ByteArray,
	val size: Int,
	val config: ByteArray?,
	val mimeType: String,
)
