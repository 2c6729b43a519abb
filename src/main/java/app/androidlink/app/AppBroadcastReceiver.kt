package app.androidlink.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch

/** Receives system broadcasts: mode 0 refreshes the link manager, the other mode starts a device sync. */
class AppBroadcastReceiver(
    val kind: Int,
    val viewModel: AppContainer,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // kind is fixed at construction, so each receiver instance handles a single mode.
        when (kind) {
            0 -> {
                viewModel.linkManager.refresh()
            }

            else -> {
                val d = viewModel.deviceRepository
                // The sync runs in the container's own scope, so onReceive returns without waiting
                // for it.
                viewModel.scope.launch { d.syncWithServer() }
            }
        }
    }
}
