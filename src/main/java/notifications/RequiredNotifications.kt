package notifications

import androidx.core.app.NotificationManagerCompat
import app.androidlink.dispatch.NotificationsRequiredState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prompts.NotificationGate

/**
 * The app needs to post notifications (the link's foreground service, display and camera
 * requests). [missing] holds the panel's state (PermissionDialog) while they are off; [check] rereads it, [onAllow] asks for them.
 */
class RequiredNotifications(
    val gate: NotificationGate,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {
    val missingState = MutableStateFlow<NotificationsRequiredState?>(null)
    val missing: StateFlow<NotificationsRequiredState?> = missingState

    suspend fun check() {
        val enabled = NotificationManagerCompat.from(gate.prompt.activity).areNotificationsEnabled()
        missingState.value = if (enabled) null else NotificationsRequiredState(gate.prompt.canAsk())
    }

    fun onAllow() {
        scope.launch {
            gate.request()
            check()
        }
    }
}
