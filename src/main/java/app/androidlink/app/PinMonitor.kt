package app.androidlink.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Follows the remote desktop's remember-PIN setting ([remember], link settings `remotePinRemember`):
 * once it is off, every Mac that remembers this phone ([remembered]) is told to forget it ([forget]).
 */
class PinMonitor(
    private val remember: kotlinx.coroutines.flow.Flow<Boolean>,
    private val remembered: StateFlow<Map<app.db.Fingerprint, *>>,
    private val forget: (String) -> Unit,
    private val scope: CoroutineScope,
) {
    fun start() {
        scope.launch {
            remember.distinctUntilChanged().collect { on ->
                if (!on) remembered.value.keys.forEach { forget(it.hex) }
            }
        }
    }
}
