package app.androidlink.app

import kotlinx.coroutines.flow.StateFlow

/** The linked Macs' names by fingerprint ([state]); [value] is the names now. */
class PeerNames(val state: StateFlow<Map<String, String>>) {
    val value: Map<String, String> get() = state.value
}
