package app.camera.state

import app.camera.settings.CameraSettings

/** Joins the camera settings and two flags into one [Triple]. */
internal object StateFactoryBool {
	/**
	 * A reference to the Triple constructor, used where a suspend combiner is expected.
	 */
	val instance: suspend (CameraSettings, Boolean, Boolean) -> Triple<CameraSettings, Boolean, Boolean> =
		::Triple
}
