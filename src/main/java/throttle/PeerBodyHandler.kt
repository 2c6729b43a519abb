package throttle

import app.remote.now as CurrentTimeRef2
import app.db.LinkPeer
import app.transport.ByteResultListener

/**
 * Routes a body by kind: KIND_ENGINE_CONTROL goes to the session link, and any other kind is
 * queued as a frame.
 */
internal class PeerBodyHandler(
    val controller: InputLinkController,
    val kind: Int,
    ) : ByteResultListener {
    override fun onBytes(
        peer: LinkPeer,
        body: ByteArray,
    ) {
        when (kind) {
            KIND_ENGINE_CONTROL -> {
                val showing = controller.currentShowing() ?: return
                // Only bodies from the Mac that is currently showing count.
                if (showing.mac != peer.fingerprint) return
                controller.lastActivityMs = CurrentTimeRef2()
                // While the session is open, mark it and hand the body to its link.
                with(controller.session) {
                    if (opened) {
                        sendHeader = true; currentLink?.send(body)
                    }
                }
                // Any control body from the showing Mac clears the reconnecting flag.
                if (showing.reconnecting) controller.stateFlow.value = showing.copy(reconnecting = false)
            }

            else -> {
                val showing = controller.currentShowing() ?: return
                if (showing.mac != peer.fingerprint) return
                val session = controller.channel
                // Frames are dropped while no sink is attached, and empty bodies are never queued.
                if (session.sink == null || body.isEmpty()) return
                // Drop the oldest queued bodies until this one fits.
                while (!session.queue.offer(body)) {
                    // If the queue is already empty and offer still fails, stop instead of looping
                    // forever.
                    session.queue.poll() ?: break
                }
            }
        }
    }

    companion object {
        const val KIND_ENGINE_CONTROL = 0
        const val KIND_FRAMES = 1
    }
}
