package app.androidlink.coroutines

import app.androidlink.app.MainThreadRunner
import app.db.LinkPeer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a session's linked peers (a9.PeerEventHandler kinds 7 and 8): a peer that links is added
 * and one that goes is dropped, on the main thread ([mainRunner], kind 7) or in [scope] (kind 8).
 */
class SessionHolder(val scope: CoroutineScope, val mainRunner: MainThreadRunner = MainThreadRunner()) {
    val linkedFlow = MutableStateFlow<List<LinkPeer>>(emptyList())
    val linked: StateFlow<List<LinkPeer>> = linkedFlow
}
