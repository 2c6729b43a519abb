package presence

import app.androidlink.account.AccountDevice
import app.db.LinkPeer
import app.db.MacLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Which of the account's [devices] are here: each one linked now ([peers]) or with a link state
 * ([peerStates]) counts as present, keyed by fingerprint; [away] tells whether this phone is away.
 */
class PresenceTracker(
    devices: StateFlow<List<AccountDevice>>,
    peers: StateFlow<List<LinkPeer>>,
    peerStates: StateFlow<List<MacLink>>,
    val away: () -> Boolean,
    scope: CoroutineScope,
) {
    val present: StateFlow<Map<String, Boolean>> = combine(devices, peers, peerStates) { all, linked, states ->
        all.associate { device ->
            device.fingerprint to (linked.any { it.fingerprint == device.fingerprint } || states.any { it.mac.fingerprint == device.fingerprint })
        }
    }.stateIn(scope, SharingStarted.Eagerly, emptyMap())
}
