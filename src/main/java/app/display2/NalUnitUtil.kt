package app.display2

import crashlytics.session.ByteSource

/**
 * Reads the picture size out of H.264 and H.265 sequence parameter sets, so the decoder can be
 * configured with the stream's real size.
 */
object NalUnitUtil {
	/**
	 * Offset of the NAL header in [nal]: just past a leading 00 00 01 or 00 00 00 01 start code,
	 * or 0 when the unit has none.
	 */
	fun findStartCodeOffset(nal: ByteArray): Int {
		if (nal.size >= 3 && nal[0].toInt() == 0 && nal[1].toInt() == 0 && nal[2].toInt() == 1) return 3
		if (nal.size >= 4 && nal[0].toInt() == 0 && nal[1].toInt() == 0 && nal[2].toInt() == 0 &&
			nal[3].toInt() == 1) return 4
		return 0
	}

	/**
	 * The bytes of [nal] from [offset] on, with each emulation prevention byte (the 03 of a
	 * 00 00 03 sequence) removed.
	 */
	fun unescapeNal(offset: Int, nal: ByteArray): ByteArray {
		val out = ByteArray(maxOf(0, nal.size - offset))
		var length = 0
		var zeros = 0
		for (i in offset until nal.size) {
			val b = nal[i].toInt() and 0xFF
			if (zeros >= 2 && b == 3) {
				zeros = 0
				continue
			}
			out[length++] = b.toByte()
			zeros = if (b == 0) zeros + 1 else 0
		}
		return out.copyOf(length)
	}

	/** Picture size of an H.264 SPS, read from just after its one-byte NAL header. */
	fun parseSpsSize(source: ByteSource): DisplaySize {
		val profileIdc = source.readBits(8)
		source.skipBits(16) // constraint flags, level_idc
		source.readUnsignedExpGolomb() // seq_parameter_set_id
		var chromaFormatIdc = 1
		var separateColourPlane = false
		if (profileIdc in HIGH_PROFILES) {
			chromaFormatIdc = source.readUnsignedExpGolomb()
			if (chromaFormatIdc == 3) separateColourPlane = source.readBit()
			source.readUnsignedExpGolomb() // bit_depth_luma_minus8
			source.readUnsignedExpGolomb() // bit_depth_chroma_minus8
			source.skipBits(1) // qpprime_y_zero_transform_bypass_flag
			if (source.readBit()) { // seq_scaling_matrix_present_flag
				val lists = if (chromaFormatIdc != 3) 8 else 12
				for (i in 0 until lists) {
					if (source.readBit()) skipScalingList(source, if (i < 6) 16 else 64)
				}
			}
		}
		source.readUnsignedExpGolomb() // log2_max_frame_num_minus4
		when (source.readUnsignedExpGolomb()) { // pic_order_cnt_type
			0 -> source.readUnsignedExpGolomb() // log2_max_pic_order_cnt_lsb_minus4
			1 -> {
				source.skipBits(1) // delta_pic_order_always_zero_flag
				source.readSignedExpGolomb() // offset_for_non_ref_pic
				source.readSignedExpGolomb() // offset_for_top_to_bottom_field
				repeat(source.readUnsignedExpGolomb()) { source.readSignedExpGolomb() }
			}
		}
		source.readUnsignedExpGolomb() // max_num_ref_frames
		source.skipBits(1) // gaps_in_frame_num_value_allowed_flag
		val widthInMbs = source.readUnsignedExpGolomb() + 1
		val heightInMapUnits = source.readUnsignedExpGolomb() + 1
		val frameMbsOnly = source.readBit()
		if (!frameMbsOnly) source.skipBits(1) // mb_adaptive_frame_field_flag
		source.skipBits(1) // direct_8x8_inference_flag
		var width = widthInMbs * 16
		var height = (if (frameMbsOnly) 1 else 2) * heightInMapUnits * 16
		if (source.readBit()) { // frame_cropping_flag
			val left = source.readUnsignedExpGolomb()
			val right = source.readUnsignedExpGolomb()
			val top = source.readUnsignedExpGolomb()
			val bottom = source.readUnsignedExpGolomb()
			val chromaArrayType = if (separateColourPlane) 0 else chromaFormatIdc
			val cropUnitX = if (chromaArrayType == 1 || chromaArrayType == 2) 2 else 1
			val cropUnitY = (if (chromaArrayType == 1) 2 else 1) * (if (frameMbsOnly) 1 else 2)
			width -= (left + right) * cropUnitX
			height -= (top + bottom) * cropUnitY
		}
		return DisplaySize(width, height)
	}

	/** Picture size of an H.265 SPS, read from just after its two-byte NAL header. */
	fun parseBaselineSpsSize(source: ByteSource): DisplaySize {
		source.skipBits(4) // sps_video_parameter_set_id
		val maxSubLayersMinus1 = source.readBits(3)
		source.skipBits(1) // sps_temporal_id_nesting_flag
		// profile_tier_level: the general part is 88 bits of profile and 8 bits of level.
		source.skipBits(88 + 8)
		val profilePresent = BooleanArray(maxSubLayersMinus1)
		val levelPresent = BooleanArray(maxSubLayersMinus1)
		for (i in 0 until maxSubLayersMinus1) {
			profilePresent[i] = source.readBit()
			levelPresent[i] = source.readBit()
		}
		if (maxSubLayersMinus1 > 0) source.skipBits(2 * (8 - maxSubLayersMinus1))
		for (i in 0 until maxSubLayersMinus1) {
			if (profilePresent[i]) source.skipBits(88)
			if (levelPresent[i]) source.skipBits(8)
		}
		source.readUnsignedExpGolomb() // sps_seq_parameter_set_id
		val chromaFormatIdc = source.readUnsignedExpGolomb()
		var separateColourPlane = false
		if (chromaFormatIdc == 3) separateColourPlane = source.readBit()
		var width = source.readUnsignedExpGolomb()
		var height = source.readUnsignedExpGolomb()
		if (source.readBit()) { // conformance_window_flag
			val left = source.readUnsignedExpGolomb()
			val right = source.readUnsignedExpGolomb()
			val top = source.readUnsignedExpGolomb()
			val bottom = source.readUnsignedExpGolomb()
			val chromaArrayType = if (separateColourPlane) 0 else chromaFormatIdc
			val subWidth = if (chromaArrayType == 1 || chromaArrayType == 2) 2 else 1
			val subHeight = if (chromaArrayType == 1) 2 else 1
			width -= subWidth * (left + right)
			height -= subHeight * (top + bottom)
		}
		return DisplaySize(width, height)
	}

	private fun skipScalingList(source: ByteSource, size: Int) {
		var lastScale = 8
		var nextScale = 8
		for (j in 0 until size) {
			if (nextScale != 0) {
				nextScale = (lastScale + source.readSignedExpGolomb() + 256) % 256
			}
			if (nextScale != 0) lastScale = nextScale
		}
	}

	// profile_idc values whose SPS carries chroma format, bit depths and scaling matrices.
	private val HIGH_PROFILES = setOf(100, 110, 122, 244, 44, 83, 86, 118, 128, 138, 139, 134, 135)
}
