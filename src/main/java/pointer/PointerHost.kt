package pointer

import app.androidlink.link.LinkHost
import app.db.Fingerprint
import app.input.Viewport
import inputbridge.ScreenMetrics
import kotlinx.coroutines.flow.MutableStateFlow
import pointerprotocol.PointerMessage

/**
 * The phone's side of the pointer hand-over (PointerMessage handled by PeerMessageRouter kind 15):
 * which peer holds the cursor ([selectedNode]), the viewport the cursor entered ([incomingViewport])
 * and when. [channel] sends `pointer.*` messages back.
 */
class PointerHost(val channel: LinkHost, val screen: ScreenMetrics) {
    val selectedNode: MutableStateFlow<Fingerprint?> = MutableStateFlow(null)
    var incomingViewport: Viewport? = null
    var lastCrossingMillis: Double = 0.0

    /** Fingerprint of the peer holding the cursor, or null. */
    fun currentNodeId(): String? = selectedNode.value?.hex

    /** The cursor is given back: no peer holds it and the overlays (cursor, pill) hide. */
    fun resetIncomingViewport() {
        incomingViewport = null
        selectedNode.value = null
        val service = ScreenMetrics.service()
        listOfNotNull(service?.overlay, service?.nav).forEach { holder ->
            if (holder.resolved) {
                holder.resolved = false
                runCatching { holder.source.removeView(holder.cachedValue) }
            }
        }
    }

    /** What a Mac that links is told (a9.PeerEventHandler kind 1): whether the phone can take its cursor now. */
    fun sessionState(): PointerMessage = PointerMessage.Status(ScreenMetrics.service() != null)

    /** Shows the cursor where the incoming viewport has it. */
    fun refreshHover() {
        val viewport = incomingViewport ?: return
        screen.moveTo(viewport.x, viewport.y)
    }
}
