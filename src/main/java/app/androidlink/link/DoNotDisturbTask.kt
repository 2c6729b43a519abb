/*
 * Runs one suspendable job chosen by permits and returns its result as Any?: waiting on a
 * deferred, copying a text selection to the clipboard, or switching a Do Not Disturb rule. The
 * isActive flag steers each branch: it skips the wait, decides whether the copied selection is
 * then collapsed to a caret, and picks the rule's condition state.
 */
package app.androidlink.link

import android.app.NotificationManager
import android.service.notification.Condition
import app.androidlink.R
import app.androidlink.app.WallClockSupplier
import app.androidlink.messages.LinkManager
import app.dnd.DndRuleManager
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.input.getSelectedText
import androidx.compose.ui.text.TextRange
import app.state.ProviderState
import app.status.ProviderStatus
import android.content.ClipData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

internal class DoNotDisturbTask(
    private val permits: Int,
    private val channel: Any,
    private var isActive: Boolean
) {
    suspend fun run(): Any? {
        // permits decides what channel must be: 0 a CompletableDeferred, 1 a ProviderState,
        // otherwise a LinkManager. Any other type fails the cast.
        when (permits) {
            0 -> {
                // false right away when active, otherwise true once the deferred completes.
                if (isActive) return false
                (channel as CompletableDeferred<*>).await()
                return true
            }
            1 -> {
                val state = channel as ProviderState
                // An empty selection leaves the clipboard and the state untouched.
                if (state.snapshot().selection.collapsed) return Unit
                val handler = state.handler
                // Without a handler nothing is copied, but the collapse below still runs.
                if (handler != null) {
                    val event = ClipEntry(ClipData.newPlainText("plain text", state.snapshot().getSelectedText()))
                    handler.setClipEntry(event)
                }
                if (isActive) {
                    // Keeps the text and moves the caret to the selection's end, e.g. a selection
                    // 3..8 becomes 8..8.
                    val oldIndex = state.snapshot().selection.max
                    val newSnapshot = ProviderState.update(state.snapshot().annotatedString, TextRange(oldIndex, oldIndex))
                    state.onChange(newSnapshot)
                    state.keyState = newSnapshot.selection
                    state.publish(ProviderStatus.None)
                }
                return Unit
            }
            else -> {
                // Switches the Do Not Disturb rule, then clears a matching request older than 15 s.
                val conditionState = if (isActive) 1 else 0
                val manager = channel as LinkManager
                val dndManager = manager.store

                // The outer runCatching swallows failures reaching the manager or the rule, the
                // inner one failures of setting its state; either way the cleanup below still
                // runs, as it does without policy access.
                runCatching {
                    val notificationManager: NotificationManager = dndManager.notificationManager
                    if (notificationManager.isNotificationPolicyAccessGranted) {
                        runCatching {
                            notificationManager.setAutomaticZenRuleState(
                                dndManager.ensureRule(),
                                Condition(
                                    DndRuleManager.focusUri,
                                    dndManager.application.getString(R.string.dnd_rule_name),
                                    conditionState
                                )
                            )
                        }
                    }
                }

                // Waits 15 s whether or not the switch worked.
                delay(15000L)
                val pending = manager.pendingRequest
                if (pending != null && pending.poll == isActive) {
                    val now = WallClockSupplier.instance()
                    // Re-reads the request, where null counts as created at 0. Example: created at
                    // 1000, now 16000 gives an age of 15000, so it is cleared.
                    if (now - (manager.pendingRequest?.createdAt ?: 0L) >= 15000L) {
                        manager.pendingRequest = null
                    }
                }
                return Unit
            }
        }
    }
}
