/*
 * Adapts incoming values for a SuspendBlock chain: mode 0 turns a list of links into a connected
 * flag, and any other mode turns link settings into the input mode for the current form factor.
 */
package app.androidlink.actions2

import app.androidlink.MainActivity
import app.coroutines.SuspendBlock
import app.db.Connected
import app.db.MacLink
import app.linksettings.LinkSettings

class ConnectionCollector(
    private val mode: Int,
    private val upstream: SuspendBlock,
    private val activity: MainActivity,
) : SuspendBlock {
    override suspend fun collect(value: Any?) {
        when (mode) {
            0 -> {
                // Emits whether any link to the selected device is connected
                val appRuntime = activity.runtime
                val uiState = appRuntime.uiState.value
                // The live uiState wins; pendingId is used only when it is null.
                val mac = uiState ?: activity.pendingId
                val links = value as List<MacLink>
                // With no device chosen any connected link counts, so mac null plus one Connected
                // link gives true, while a chosen mac needs a Connected link to that device.
                val isConnected = links.any { macLink ->
                    macLink.state is Connected && (mac == null || macLink.mac.device == mac)
                }
                upstream.collect(isConnected)
            }
            else -> {
                val linkSettings = value as LinkSettings
                val appRuntime = activity.runtime
                upstream.collect(
                    linkSettings.inputFor(
                        appRuntime.formFactorSource.formFactorFlow.value
                    ).mode
                )
            }
        }
    }
}
