package app.devicehome

import android.widget.Toast
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import app.androidlink.R
import app.androidlink.app.AndroidLinkApp
import app.androidlink.share.adapters.ShareActivity
import app.androidlink.share.adapters.ShareUiState
import app.androidlink.share.ui.ShareContent
import app.androidlink.share.ui.ShareEvent
import app.share.ShareViewModel
import items.ShareItem
import kotlinx.coroutines.flow.first

/**
 * ShareActivity's content: an empty share shows its message and finishes; otherwise the sheet
 * lists the paired computers, and a direct-share shortcut's computer is picked at once.
 */
@Composable
fun ShareScreenContent(activity: ShareActivity) {
    val shown by activity.shareState.collectAsState()
    MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
        when (val state = shown) {
            null -> {}
            is ShareUiState.Error -> LaunchedEffect(state) {
                Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            is ShareUiState.Picking -> {
                val viewModel = remember { shareViewModel(activity) }
                LaunchedEffect(viewModel) {
                    (activity.application as AndroidLinkApp).container.linkHost.outbound.collect(viewModel::targetsChanged)
                }
                LaunchedEffect(viewModel, state.targetDeviceId) {
                    val id = state.targetDeviceId ?: return@LaunchedEffect
                    viewModel.uiState.first { ui -> ui.targets.any { it.fingerprint == id } }
                    viewModel.onEvent(ShareEvent.Pick(id))
                }
                val ui by viewModel.uiState.collectAsState()
                ShareContent(ui, viewModel::onEvent)
            }
        }
    }
}

/** The sheet's view model for [activity]'s items: sending hands them to the container's transfers. */
fun shareViewModel(activity: ShareActivity): ShareViewModel {
    val container = (activity.application as AndroidLinkApp).container
    val list = activity.shareItems
    // A single item is summarised by its content, several by their count.
    val summary = when (val item = list.singleOrNull()) {
        is ShareItem.Text -> item.text.trim().take(200)
        is ShareItem.Link -> item.url
        is ShareItem.File -> item.name
        null -> activity.resources.getQuantityString(R.plurals.share_summary_items, list.size, list.size)
    }
    return ShareViewModel(
        summary,
        activity.lifecycleScope,
        { target ->
            // The transfer owns the items now; the activity no longer deletes them.
            activity.cleanupDone = true
            container.transfers.send(target.fingerprint, list)
        },
        container.transfers::cancel,
        activity::finish,
    )
}
