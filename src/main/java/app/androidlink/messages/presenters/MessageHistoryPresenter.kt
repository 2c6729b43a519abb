/*
 * Combines the keep flag, settings, the last delete's counts and a confirmation flag into one
 * message-history screen state, and handles the screen's events. The state starts at once from the
 * current values and has no counts until a delete finishes. DeleteAll works in two steps: the
 * first tap arms a four-second window, and a second tap inside that window cancels the timer, runs
 * beforeDelete and then deleteAction, and publishes the returned counts.
 */
package app.androidlink.messages.presenters

import app.linksettings.LinkSettings
import app.androidlink.texts.MessageApp
import app.androidlink.settings.ui.MessageHistoryEvent
import app.androidlink.texts.MessageHistoryUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.messaging.filter.MessagingAppRegistry
import telemetry.Telemetry

class MessageHistoryPresenter(
    keep: StateFlow<Boolean>,
    private val onKeepChanged: (Boolean) -> Unit,
    settings: StateFlow<LinkSettings>,
    private val deleteAction: suspend () -> Pair<Int, Int>?,
    private val beforeDelete: suspend () -> Unit,
    private val scope: CoroutineScope,
) {
    /**
     * Holds the (threads, messages) counts shown after a delete. It is null until a delete
     * finishes, and null again if deleteAction returns null.
     */
    private val deleteResult = MutableStateFlow<Pair<Int, Int>?>(null)
    /**
     * True only while the confirmation window is open. It is cleared before the delete starts, not
     * after it ends.
     */
    private val isDeleting = MutableStateFlow(false)
    private var deleteJob: Job? = null

    /**
     * Eager sharing keeps the value current even with no collector. The seed is built from each
     * source's current value.
     */
    val uiState: StateFlow<MessageHistoryUiState> =
        combine(keep, settings, deleteResult, isDeleting, ::screen).stateIn(
            scope,
            SharingStarted.Eagerly,
            screen(keep.value, settings.value, null, false),
        )

    fun onEvent(event: MessageHistoryEvent) {
        Telemetry.recordEvent(event)
        when (event) {
            is MessageHistoryEvent.KeepChanged -> {
                onKeepChanged(event.keep)
            }
            is MessageHistoryEvent.DeleteAll -> {
                // The first DeleteAll arms the confirmation for four seconds;
                // a second one within that time runs the delete.
                if (!isDeleting.value) {
                    isDeleting.value = true
                    deleteJob = scope.launch {
                        delay(4_000)
                        isDeleting.value = false
                    }
                } else {
                    // Without this cancel, the old timer could clear a window armed by a later tap
                    // before its four seconds run out.
                    deleteJob?.cancel()
                    isDeleting.value = false
                    scope.launch {
                        beforeDelete()
                        deleteResult.value = deleteAction()
                    }
                }
            }
        }
    }

    /**
     * Seen apps are limited to packages the registry knows. If none remain, every registry app is
     * listed. An app is enabled unless its package is muted. Labels are de-duplicated, keeping the
     * first, then sorted. For example, seen {a: "Chat", z: "Other"} with only a in the registry
     * gives one entry, "Chat".
     */
    private fun screen(
        keep: Boolean,
        settings: LinkSettings,
        counts: Pair<Int, Int>?,
        confirmingDelete: Boolean,
    ) = MessageHistoryUiState(
        keepEnabled = keep,
        apps = settings.seenApps.filterKeys(MessagingAppRegistry.appsByPackage::containsKey)
            .ifEmpty { MessagingAppRegistry.appsByPackage }
            .map { (packageName, label) ->
                MessageApp(label = label, enabled = packageName !in settings.mutedApps)
            }
            .distinctBy(MessageApp::label)
            .sortedBy { it.label },
        deletedThreads = counts?.first,
        deletedMessages = counts?.second,
        isDeleting = confirmingDelete,
    )
}
