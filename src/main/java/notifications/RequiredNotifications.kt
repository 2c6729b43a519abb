package notifications

import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prompts.NotificationGate

/**
 * The app needs to post notifications (the link's foreground service, display and camera
 * requests). [missing] is true while they are off; [check] rereads it, [onAllow] asks for them.
 */
class RequiredNotifications(
    val gate: NotificationGate,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {
    val missingState = MutableStateFlow(false)
    val missing: StateFlow<Boolean> = missingState

    suspend fun check() {
        missingState.value = !NotificationManagerCompat.from(gate.prompt.activity).areNotificationsEnabled()
    }

    fun onAllow() {
        scope.launch {
            gate.request()
            check()
        }
    }
}
