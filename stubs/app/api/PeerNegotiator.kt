package app.api

import android.content.Context
import metadata.CallInfo

/**
 * Stands in for Firebase Crashlytics' core (Crashlytics is not served): the part DispatchTask
 * kind 0 reaches, its [controller] with the app [Controller.context] and the user [Controller.metadata]
 * whose custom keys a crash report carries.
 */
class PeerNegotiator(val controller: Controller) {
    class Controller(val context: Context?, val metadata: Metadata)

    class Metadata {
        val customKeys = CallInfo()
    }
}
