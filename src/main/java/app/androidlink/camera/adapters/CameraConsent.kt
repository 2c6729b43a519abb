package app.androidlink.camera.adapters

/**
 * The answer of [CameraConsentActivity] to a pending camera request: [accept] starts the link
 * service's camera work, [decline] ends the request (and a running feed) with reason "user".
 * The camera controller (camera.CameraController: startService / cancelRequest) implements it and
 * is set in AppContainer.cameraConsent.
 */
interface CameraConsent {
    fun accept()

    fun decline()

    /** Stands in while no camera controller is set: the answers go nowhere. */
    object None : CameraConsent {
        override fun accept() = Unit

        override fun decline() = Unit
    }
}
