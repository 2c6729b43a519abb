package app.camera.state

/** CameraSettingsViewModel's combine of the watch settings and the watch history into one [Pair]. */
object PeerStateCombiner : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(settings: Any?, history: Any?, continuation: Any?): Any = Pair(settings, history)
}

/** CameraSettingsViewModel's combine of the PIN limiter's state and the local PIN-edit state into one [Pair]. */
object PinStateCombiner : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(pairing: Any?, local: Any?, continuation: Any?): Any = Pair(pairing, local)
}

/** CameraSettingsViewModel's combine of the watching viewer and the two notice permissions into one [Triple]. */
object CameraStateCombiner : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(viewer: Any?, notices: Any?, fullScreen: Any?, continuation: Any?): Any = Triple(viewer, notices, fullScreen)
}
