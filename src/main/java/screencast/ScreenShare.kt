package screencast

import app.androidlink.app.ProjectionConsent
import app.androidlink.link.LinkHost
import app.androidlink.link.LinkManager2
import app.androidlink.support2.AppHelper
import capture.CaptureConsent
import screen.CandidateMessage
import screen.OfferMessage
import screen.ScreenMessage
import screen.ScreenMessageCodec
import screen.ScreenStop

/**
 * The Mac side of [capture]'s mirror (its `share`): the Mac that asked ([target]), the link to it,
 * and the `screen.*` messages. A Mac's offer waits in the capture's state while the window asks the
 * user ([ProjectionConsent.request]); [ScreenCapture] then captures at the offer's size and frames go
 * to [target]. [stopSharing] tells the Mac the mirror ended; a stop from the Mac ends the capture
 * with no answer. Runs on the capture's handler.
 */
class ScreenShare(
    private val capture: ScreenCapture,
    val link: LinkManager2,
    private val consent: ProjectionConsent,
) {
    /** The Mac that asked; frames and answers go to it. */
    @Volatile var target: String? = null
    /** Whether [target] is being sent the capture (set as it starts). */
    var connected = false
    val linkHelper: LinkHost get() = link

    fun onMessage(peerId: String, message: ScreenMessage) {
        (capture.handler as android.os.Handler).post {
            when (message) {
                is OfferMessage -> {
                    target = peerId
                    val holder = capture.state as AppHelper
                    holder.secondary = message
                    holder.primary = CaptureConsent.AskingUser
                    consent.request()
                }
                ScreenStop -> if (peerId == target) {
                    // The Mac ended it: nothing goes back.
                    target = null
                    connected = false
                    capture.stopCapture()
                }
                is CandidateMessage -> Unit
            }
        }
    }

    /** The mirror ended on the phone (refused, failed, stopped): the Mac that asked is told. */
    fun stopSharing() {
        connected = false
        val peer = target ?: return
        target = null
        link.sendMessage(peer, ScreenMessageCodec, ScreenStop)
    }
}
