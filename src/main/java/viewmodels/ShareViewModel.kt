package viewmodels

import app.androidlink.share.ui.ShareEvent
import app.share.Connecting
import app.share.Failed
import app.share.Sending
import app.share.Sent
import app.share.ShareTarget
import app.share.ShareUiState
import app.db.LinkPeer
import app.transfer.Done
import app.transfer.Idle
import app.transfer.TransferEvent
import app.transfer.Waiting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sessions.FailedResult
import sessions.ProgressUpdate
import telemetry.Telemetry

/**
 * The share sheet: the paired computers, what is shared, and the phase of the one transfer.
 * [start] sends to a target and gives the transfer's id and events; [onCancel] cancels one.
 */
class ShareViewModel(
    summary: String,
    private val scope: CoroutineScope,
    private val start: (ShareTarget) -> Pair<Int, StateFlow<TransferEvent>>,
    val onCancel: (Int) -> Unit,
    val onClose: () -> Unit,
    val onFinished: () -> Unit = onClose,
) {
    val state = MutableStateFlow(ShareUiState(emptyList(), summary, null))
    val uiState: StateFlow<ShareUiState> get() = state
    var transferId: Int? = null
    var transferJob: Job? = null
    var closed = false
    var finished = false

    /** The paired computers, as the link engine lists them. */
    fun targetsChanged(peers: List<*>) {
        state.update { current -> current.copy(targets = peers.map { (it as LinkPeer).let { p -> ShareTarget(p.fingerprint, p.name, p.kind, null) } }) }
    }

    fun onEvent(event: ShareEvent) {
        Telemetry.record(event)
        when (event) {
            is ShareEvent.Pick -> {
                val phase = state.value.phase
                // Picks are ignored while a transfer is connecting, sending or sent.
                if (phase !is Connecting && phase !is Sending && phase !is Sent) {
                    state.value.targets.firstOrNull { it.fingerprint == event.fingerprint && it.unavailable == null }?.let(::send)
                }
            }
            ShareEvent.Cancel -> {
                val id = transferId
                val phase = state.value.phase
                // The transfer is cancelled only while it is connecting or sending.
                if (id != null && (phase is Connecting || phase is Sending)) {
                    transferJob?.cancel()
                    onCancel(id)
                }
                close()
            }
            ShareEvent.Dismiss -> close()
        }
    }

    /** Runs [onClose] at most once, whether Cancel or Dismiss comes first. */
    private fun close() {
        if (!closed) {
            closed = true
            onClose()
        }
    }

    fun send(target: ShareTarget) {
        transferJob?.cancel()
        val (id, events) = start(target)
        transferId = id
        transferJob = scope.launch { events.collect { onTransferEvent(target.name, it) } }
    }

    /** Maps a transfer event to the sheet's phase and finishes one second after completion. */
    private suspend fun onTransferEvent(name: String, event: TransferEvent) {
        val phase = when (event) {
            Idle -> Connecting(name)
            Waiting -> Sending(name, progress = null)
            // With a total of zero the progress is null rather than a division by zero.
            is ProgressUpdate -> Sending(name, if (event.totalBytes > 0L) event.bytesSent.toFloat() / event.totalBytes else null)
            Done -> Sent(name)
            is FailedResult -> Failed(name, event.reason)
            else -> return
        }
        state.update { it.copy(phase = phase) }
        if (event != Done) return
        delay(1000L)
        if (!finished) {
            finished = true
            onFinished()
        }
    }
}
