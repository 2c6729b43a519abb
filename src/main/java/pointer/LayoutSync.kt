package pointer

import app.androidlink.link.LinkHost
import app.db.LinkPeer
import kotlinx.coroutines.flow.MutableStateFlow
import pointerprotocol.LayoutMessage
import pointerprotocol.LayoutVersion

/**
 * Keeps the phone's placement beside each Mac in step with the Macs (`pointer.layout`, handled by
 * PeerMessageRouter kind 16): [parts] holds the store the merged layout is posted to, the layouts
 * per peer and the wanted layout; [send] forwards a layout to a peer.
 */
class LayoutSync(val links: LinkHost, val parts: Parts) {
    /**
     * first: the store (a gate that takes the merged layout as a state update); second: the
     * stored layout per peer fingerprint; third: the wanted layout a reset asks for.
     */
    class Parts(val first: Any?) {
        val second: MutableMap<String, LayoutVersion> = HashMap()
        val third: MutableStateFlow<Any?> = MutableStateFlow(null)

        fun layoutOf(peer: LinkPeer): LayoutVersion = second[peer.fingerprint] ?: LayoutVersion(null, 0L)
    }

    fun send(peer: LinkPeer, layout: LayoutVersion) {
        parts.second[peer.fingerprint] = layout
        links.sendMessage(peer.fingerprint, LayoutMessage.Codec, LayoutMessage(layout.layout, layout.version))
    }
}
