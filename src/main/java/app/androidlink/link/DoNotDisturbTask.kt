package app.androidlink.link

import android.app.NotificationManager
import android.service.notification.Condition
import app.androidlink.R
import app.androidlink.app.WallClockSupplier
import app.androidlink.messages.DndController
import app.dnd.DndRuleManager
import app.events.ProviderEvent
import app.keys.KeyDispatcher
import app.keys.Range
import app.state.ProviderState
import app.status.ProviderStatus
import app.keys.TextRangeUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

internal class DoNotDisturbTask(
    private val permits: Int,
    private val channel: Any,
    private var isActive: Boolean
) {
    suspend fun run(): Any? {
        // permits decides what channel must be: 0 a CompletableDeferred, 1 a ProviderState,
        // otherwise a DndController. Any other type fails the cast.
        when (permits) {
            0 -> {
                // false right away when active, otherwise true once the deferred completes.
                if (isActive) return false
                (channel as CompletableDeferred<*>).await()
                return true
            }
            1 -> {
                val state = channel as ProviderState
                // Keys already handled return without calling the handler.
                if (KeyDispatcher.isHandled(state.snapshot().keys)) return Unit
                val handler = state.handler
                if (handler != null) {
                    val event = ProviderEvent.of(TextRangeUtils.getSelectedText(state.snapshot()))
                    handler.handle(event)
                }
                if (isActive) {
                    val oldIndex = KeyDispatcher.indexOf(state.snapshot().keys)
                    // Collapses the selection to an empty range at the old key index.
                    val newSnapshot = ProviderState.update(state.snapshot().text, Range.of(oldIndex, oldIndex))
                    state.onChange(newSnapshot)
                    state.keyState = KeyDispatcher(newSnapshot.keys)
                    state.publish(ProviderStatus.None)
                }
                return Unit
            }
            else -> {
                // Switches the Do Not Disturb rule, then clears a matching request older than 15 s.
                val conditionState = if (isActive) 1 else 0
                val manager = channel as DndController
                val dndManager = manager.store

                // Both runCatching blocks swallow failures. Without policy access the rule stays
                // as it was, but the 15 s wait still follows.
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

                // Always waits, whether or not the rule changed.
                delay(15000L)
                val pending = manager.pendingRequest
                if (pending != null && pending.poll == isActive) {
                    val now = WallClockSupplier.instance()
                    // The request is read again here. If it was created at 10,000 ms and now is
                    // 26,000 ms, 16,000 ≥ 15,000, so it is cleared.
                    if (now - (manager.pendingRequest?.createdAt ?: 0L) >= 15000L) {
                        manager.pendingRequest = null
                    }
                }
                return Unit
            }
        }
    }
}
