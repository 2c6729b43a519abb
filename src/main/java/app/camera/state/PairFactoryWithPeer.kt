package app.camera.state

import app.androidlink.link.LinkStatus

/** Joins the link status and the current dialog into one [Pair]. */
internal object PairFactoryWithPeer {
	/**
	 * A reference to the Pair constructor, used where a suspend combiner is expected.
	 */
	val instance: suspend (LinkStatus, CameraDialog) -> Pair<LinkStatus, CameraDialog> =
		::Pair
}
