package app.camera.state

/**
 * One camera peer as listed on the cameras screen, keyed by its [fingerprint].
 */
internal data class CameraPeer(
	val fingerprint: String,
	val name: String,
	val mac: Boolean,
	val connected: Boolean,
	val reachable: Boolean,
	val capable: Boolean,
	val play: Boolean,
	val apk: Boolean,
)
