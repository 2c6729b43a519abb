package app.camera.state

import app.androidlink.remotecamera.application.ViewState

/** Joins the peers, their sessions and this device's info into one [Triple]. */
internal object StateFactoryList {
	/**
	 * A reference to the Triple constructor, used where a suspend combiner is expected.
	 */
	val instance: suspend (List<CameraPeer>, Map<String, ViewState>, LocalPeerInfo) -> Triple<List<CameraPeer>, Map<String, ViewState>, LocalPeerInfo> =
		::Triple
}
