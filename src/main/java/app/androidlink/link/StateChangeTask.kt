package app.androidlink.link

import android.service.notification.Condition
import app.androidlink.R
import app.androidlink.app.WallClockSupplier
import app.androidlink.messages.LinkManager
import app.dnd.DndRuleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Turns the phone's do-not-disturb [on] or off through the zen rule (DoNotDisturbTask's
 * DndController branch), then, after 15 s, drops a request for that state that the system never
 * showed.
 */
internal class StateChangeTask(
    private val manager: LinkManager,
    private val on: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") arity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val rules = manager.store
        // Without policy access the rule stays as it was, but the 15 s wait still follows.
        runCatching {
            if (rules.notificationManager.isNotificationPolicyAccessGranted) {
                val state = if (on) Condition.STATE_TRUE else Condition.STATE_FALSE
                rules.notificationManager.setAutomaticZenRuleState(
                    rules.ensureRule(),
                    Condition(DndRuleManager.focusUri, rules.application.getString(R.string.dnd_rule_name), state),
                )
            }
        }
        delay(15000L)
        val pending = manager.pendingRequest
        if (pending != null && pending.poll == on && WallClockSupplier.instance() - pending.createdAt >= 15000L) {
            manager.pendingRequest = null
        }
    }
}
