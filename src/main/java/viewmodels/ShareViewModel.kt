package viewmodels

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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sessions.FailedResult
import sessions.ProgressUpdate

/**
 * The share sheet (ka.ShareSheetState, built by devicehome/ShareCoroutine's showShareSheet): the
 * paired computers as [entries] lists them, what is shared, and the phase of the one transfer.
 * [start] sends to a target and gives the transfer's id and events; [onCancel] cancels one. A
 * direct-share shortcut's computer ([pick]) is picked as soon as it is listed. The sheet's events
 * (pick, cancel, dismiss) are callbacks/DispatchingReference kind 3.
 */
class ShareViewModel(
    entries: StateFlow<List<LinkPeer>>,
    summary: String,
    private val scope: CoroutineScope,
    private val start: (ShareTarget) -> Pair<Int, StateFlow<TransferEvent>>,
    val onCancel: (Int) -> Unit,
    val onClose: () -> Unit,
    pick: String?,
) {
    val onFinished: () -> Unit = onClose
    val state = MutableStateFlow(ShareUiState(emptyList(), summary, null))
    val uiState: StateFlow<ShareUiState> get() = state
    var transferId: Int? = null
    var transferJob: Job? = null
    var closed = false
    var finished = false

    init {
        scope.launch { entries.collect(app.androidlink.actions2.ReferenceAdapter(1, this@ShareViewModel)) }
        if (pick != null) {
            scope.launch {
                uiState.first { ui -> ui.targets.any { it.fingerprint == pick } }
                app.callbacks.DispatchingReference(1, this@ShareViewModel, ShareViewModel::class.java, "onEvent", "onEvent(Lapp/androidlink/share/ui/ShareEvent;)V", 0, 3)
                    .invoke(app.androidlink.share.ui.ShareEvent.Pick(pick))
            }
        }
    }

    /** The paired computers, as the link engine lists them. */
    fun targetsChanged(peers: List<*>) {
        state.update { current -> current.copy(targets = peers.map { (it as LinkPeer).let { p -> ShareTarget(p.fingerprint, p.name, p.kind, null) } }) }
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
            Idle, sessions.ViewState -> Connecting(name)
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
