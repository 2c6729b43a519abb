/*
 * Runs one of two reactions to collected values chosen by kind, both reading and writing the view
 * model's state: it picks a newly found peer during a search, or it marks the folder edit step
 * connected once any link is connected.
 */
package app.androidlink.coroutine

import app.db.Connected
import app.db.LinkPeer
import app.db.MacLink

class RelayCheckJob(
    private val viewModel: LinkSetupViewModel,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val peers = value as List<LinkPeer>
                val state = viewModel.state
                // Acts only after at least one scan, and only while the state is still searching.
                if (state.value == SearchingState && viewModel.scanCount > 0) {
                    val known = viewModel.knownFingerprints
                    if (known != null) {
                        // Newest peer that was not known before
                        val latest = peers.lastOrNull { it.fingerprint !in known }
                        if (latest != null) {
                            val name = latest.name
                            if (viewModel.promptForName.value as Boolean) {
                                val suggested = viewModel.defaultName()
                                state.value = NamingState(name, suggested, suggested)
                            } else {
                                viewModel.selectPeer(name)
                            }
                        }
                    }
                }
            }
            else -> {
                val (current, links) = value as Pair<DeviceEvent, List<MacLink>>
                if (current is EditFolderState) {
                    // The connected check stops onConnected from running again on later emissions
                    // while the flag stays set.
                    if (!current.connected && links.any { it.status is Connected }) {
                        viewModel.state.value = current.copy(connected = true)
                        viewModel.onConnected()
                    }
                }
            }
        }
    }
}
