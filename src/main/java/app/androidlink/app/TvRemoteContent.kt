/*
 * Draws the TV remote screen for one remoteId, looking its state up in a map held by a Compose
 * State. Events go through a remembered QuadFunction bound to the container and id.
 */
package app.androidlink.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.androidlink.tvremote.ui.MainScreen
import app.androidlink.handlers.TvRemoteUiState
import design.SafeArea

// kind 0 draws the remote for remoteId; any other value wraps kind 0 in a SafeArea.
internal class TvRemoteContent(
    private val remoteId: String,
    private val stateHolder: State<Map<String, TvRemoteUiState>>,
    private val state: ScreenModels,
    private val navigator: core.Navigator,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val uiState = stateHolder.value[remoteId]
                // An id absent from the map draws nothing.
                if (uiState != null) {
                    // Keyed on state and remoteId, so the handler is rebuilt only when either
                    // changes.
                    val onEvent = remember(state, remoteId) {
                        QuadFunction(0, state.container, remoteId)
                    }
                    MainScreen(
                        uiState,
                        { onEvent(it) },
                        navigator::back,
                    )
                }
            }
            else -> SafeArea {
                TvRemoteContent(remoteId, stateHolder, state, navigator, 0).Content()
            }
        }
    }
}
