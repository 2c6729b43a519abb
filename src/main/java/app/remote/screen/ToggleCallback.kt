/*
 * Holds two function-object callbacks: one picks a float and hands it to its argument, the other
 * returns a ViewState copy whose phase is a LivePhase built from a pending call and a state
 * message.
 */
package app.remote.screen

import app.androidlink.coroutines.SessionHolder
import app.call.LivePhase
import app.call.PendingCall
import app.call.ViewState
import remotecamera.domain.CaptureFormat
import remotecamera.domain.StateMessage
import peer.CurrentTimeSupplierE
import q1.d0_2
import x0.n2_2
import x0.w0_2

// Sets the layer value: 0.4 or 1 from the toggle state when enabled, else the animated value
class ToggleCallback(private val enabled: Boolean, private val captured: w0_2<Boolean>, private val origFlow: n2_2<Float>) :
    (d0_2) -> Unit {
    override operator fun invoke(p: d0_2) {
        val layerValue = if (enabled) if (captured.value) .4f else 1f else origFlow.value
        p.a(layerValue)
    }
}

// Moves the view state into the live phase described by the state message
class PhaseUpdateCallback(private val pending: PendingCall, 
    private val header: StateMessage, 
    private val isLowLatency: Boolean,
    scope: SessionHolder
) : (ViewState) -> ViewState {
    override operator fun invoke(p: ViewState): ViewState {
        // A null ttlMs leaves remainMs null; otherwise it becomes an absolute time, e.g. now
        // 10_000 plus ttlMs 5_000 gives 15_000.
        val endsAt = header.ttlMs?.let { CurrentTimeSupplierE.now() + it }
        // copy keeps every other ViewState field; an unknown formatId falls back to
        // CaptureFormat.Internet.
        return p.copy(
            phase = LivePhase(
                pb = pending.pb,
                remainMs = endsAt,
                input = header.input,
                del = header.del,
                face = header.face,
                camFormat = CaptureFormat.all.find { it.id == header.formatId }
                    ?: CaptureFormat.Internet,
                lowLatency = isLowLatency,
                cl = header.cl,
            )
        )
    }
}
