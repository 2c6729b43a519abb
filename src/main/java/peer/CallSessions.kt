package peer

import app.db.Fingerprint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** The watch sessions' handler: the account's linked computers that may watch (handlers/ActionHandler kind 7). */
class CallSessionHandler(val scope: CoroutineScope) {
    val fingerprints = MutableStateFlow<Set<Fingerprint>>(emptySet())

    suspend fun applyFingerprints(linked: Set<Fingerprint>) {
        fingerprints.emit(linked)
    }
}

/** The remote-camera wiring as handlers/ActionHandler kind 7 sees it (peer/CallController.kt, left out, is another version). */
class CallController(val sessionHandler: CallSessionHandler)
