package app.camera.state

import remotecamera.domain.CameraSource

/** Joins a camera source and a list into one [Pair]. */
internal object PairFactoryWithList {
	/**
	 * A reference to the Pair constructor, used where a suspend combiner is expected.
	 */
	val instance: suspend (CameraSource, List<*>) -> Pair<CameraSource, List<*>> =
		::Pair
}
