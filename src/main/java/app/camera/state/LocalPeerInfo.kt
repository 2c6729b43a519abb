package app.camera.state

/**
 * This device's own facts for the cameras screen: the peer shown full screen, whether the
 * settings entry is shown, the PIN whose length sets the digit count, and the remember switch.
 */
internal data class LocalPeerInfo(
	val full: String?,
	val settings: Boolean,
	val pinDigits: String,
	val remember: Boolean,
) {
	/**
	 * This is written by hand, so a new property shows here only if added.
	 */
	override fun toString(): String =
		"Local(full=$full, settings=$settings, pinDigits=$pinDigits, remember=$remember)"
}
