package camera

import access.message.BlockReason
import access.message.Feature
import app.androidlink.capture.CameraMessage
import app.androidlink.capture.CameraMessageCodec
import app.androidlink.capture.CameraStarted
import app.androidlink.capture.CameraStop
import app.androidlink.capture.CameraStopped
import app.androidlink.capture.StartConfig
import app.androidlink.link.LinkManager2
import app.androidlink.link.adapters.CameraServing
import grants.AccessParts
import messaging.send

/**
 * The Macs' `camera.*` messages (PeerMessageRouter kind 9). One peer owns the camera at a time
 * ([owner]): a start from the owner, or from a Mac with access ([AccessParts.request]) while there is
 * none, goes to [controller]; another peer gets `access.blocked` and `camera.stopped` "busy". Only the owner's stop ends the feed. [router] carries
 * the replies and the encoded frames; the work runs on the controller's [handler]. A request is
 * the [serving] camera LinkService's CAMERA start opens.
 */
internal class CameraStreamer(val router: LinkManager2, val controller: CameraController, val serving: CameraServing) {
    @Volatile var owner: String? = null

    val handler get() = controller.handler

    fun onMessage(peerId: String, message: CameraMessage, access: AccessParts) {
        handler.post {
            when (message) {
                is StartConfig -> {
                    val owner = owner
                    if (owner != null && owner == peerId) {
                        start(message)
                    } else if (owner == null) {
                        // Ownership is taken only after access is granted. A refusal sends nothing here.
                        if (access.request(peerId, Feature.Camera)) {
                            this.owner = peerId
                            start(message)
                        }
                    } else {
                        access.notify(peerId, Feature.Camera, BlockReason.Busy)
                        router.send(peerId, CameraMessageCodec, CameraStopped("busy"))
                    }
                }
                CameraStop -> if (owner == peerId) {
                    owner = null
                    stop()
                }
                is CameraStarted, is CameraStopped -> Unit
            }
        }
    }

    fun start(config: StartConfig) {
        serving.selectedCamera = config
        controller.requestCamera(config)
    }

    fun stop() = controller.cancelRequest()
}
