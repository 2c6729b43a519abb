package app.projection

import android.media.projection.MediaProjection
import screencast.ScreenCapture

/**
 * The system's word on the [capture]'s [projection]: stopped while it is still the capture's (the
 * user stopped it from the system, or it was revoked), the capture ends and the Mac is told. A
 * projection the capture already let go of (its own stop) changes nothing.
 */
class ProjectionCallback(private val capture: ScreenCapture, private val projection: MediaProjection) : MediaProjection.Callback() {
    override fun onStop() {
        if (capture.activeProjection !== projection) return
        capture.stopCapture()
        capture.requireShare().stopSharing()
    }
}
