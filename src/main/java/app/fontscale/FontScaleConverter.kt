package app.fontscale

import app.math.Interpolation

/**
 * A [FontScaleConversion] that provides a conversion between non-linear SP and DP units using
 * provided [fromSpValues] and [toDpValues] arrays.
 *
 * @param fromSpValues The array of SP values used with the input DP to construct the conversion
 * map.
 * @param toDpValues The array of DP values used with the input SP to construct the conversion map.
 */
class FontScaleConverter(fromSpValues: FloatArray, toDpValues: FloatArray) :
	FontScaleConversion {

	/**
	 * Lookups pair the two arrays by index, so fromSpValues[i] and toDpValues[i] describe the same
	 * point.
	 */
	@JvmField
	val fromSpValues: FloatArray
	@JvmField
	val toDpValues: FloatArray

	init {
		// Both arrays must have the same length and hold at least one entry. Otherwise
		// construction fails with IllegalArgumentException.
		require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
			"Array lengths must match and be nonzero"
		}
		this.fromSpValues = fromSpValues
		this.toDpValues = toDpValues
	}

	override fun convertSpToDp(sp: Float): Float {
		return Interpolation.interpolate(sp, toDpValues, fromSpValues)
	}

	override fun convertDpToSp(dp: Float): Float {
		return Interpolation.interpolate(dp, fromSpValues, toDpValues)
	}

	/**
	 * Compares array contents, not references, so two converters built from equal tables are
	 * equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FontScaleConverter) return false

		return this.fromSpValues.contentEquals(other.fromSpValues) &&
			this.toDpValues.contentEquals(other.toDpValues)
	}

	override fun hashCode(): Int {
		// Built from the same content hashes that equals compares, so equal converters hash alike.
		return fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()
	}

	override fun toString(): String {
		return "FontScaleConverter{" +
			"fromSpValues=${fromSpValues.contentToString()}" +
			", toDpValues=${toDpValues.contentToString()}" +
			"}"
	}
}
