package app.androidlink.tvremote.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.androidlink.MainActivity
import app.androidlink.app.QuadFunction
import app.androidlink.app.TvRemoteContent
import app.androidlink.handlers.AppLaunchAction
import app.androidlink.handlers.RemoteScreenContent
import app.androidlink.strings.RemoteStrings
import app.designsystem.icons.ExtraDrawables
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppShapes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import org.jetbrains.compose.resources.painterResource
import app.androidlink.handlers.TvRemoteUiState
import app.ui.theme.Dimens
import app.ui.widgets.AppTextButton
import org.jetbrains.compose.resources.stringResource
import protocol.RemoteKey
import app.androidlink.actions.DispatchLambda

/**
 * The main window's TV remote for the TV the navigator opened: [TvRemoteContent] draws the
 * controller's state for it, and every event of the screen goes to the controller through
 * app/QuadFunction mode 0 (the phone's volume keys too, MainActivity through the window's presenter).
 */
@Composable
fun TvRemoteRoute(activity: MainActivity) {
    val controller = activity.runtime.tvRemote
    val tv by activity.navigator.tvRemoteId.collectAsState()
    val states = controller.state.collectAsState()
    val id = tv ?: return
    // While its screen shows, the TV is the active one, connected to if it has no session (QuadFunction mode 1).
    DisposableEffect(id) { QuadFunction(1, activity.runtime, id)(this) as DisposableEffectResult }
    TvRemoteContent(id, states, activity.presenters, activity.navigator, 0).Content()
}

/** Keys need a session, and a TV that can act on them. */
private val TvRemoteUiState.keysEnabled get() = isConnected && blocked == null

/**
 * What the first commit's [RemoteScreenContent] controls send (handlers/RemoteEventHandler's
 * variants, the d-pad's keys): a key is pressed on the TV, any other value is the screen's own event.
 */
@Composable
private fun remoteInput(onEvent: (TvRemoteEvent) -> Unit): (Any?) -> Unit =
    remember(onEvent) { { onEvent(if (it is RemoteKey) TvRemoteEvent.Press(it) else it as TvRemoteEvent) } }

/** [MainScreen]'s control panel: power, the d-pad with OK (RemoteScreenContent kind 3), home / back / menu. */
@Composable
fun RemoteControlPanel(state: TvRemoteUiState, onEvent: (TvRemoteEvent) -> Unit, modifier: Modifier) {
    val press: (RemoteKey) -> Unit = { onEvent(TvRemoteEvent.Press(it)) }
    val input = remoteInput(onEvent)
    Column(modifier.fillMaxWidth(), Arrangement.spacedBy(Dimens.spacingMedium), Alignment.CenterHorizontally) {
        WakeButton(state.power, onEvent)
        Surface(Modifier.size(Dimens.padSize), shape = LocalAppShapes.current.round, color = LocalAppColors.current.panel) {
            RemoteScreenContent(3, input, state.keysEnabled)()
        }
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)) {
            HomeButton(state.keysEnabled, press)
            BackButton(state.keysEnabled, press)
            MenuButton(state.keysEnabled, press)
        }
    }
}

/** [MainScreen]'s key grid: the volume row (RemoteScreenContent kind 1) with mute, on a line of their own. */
fun LazyGridScope.remoteKeyItems(state: TvRemoteUiState, onEvent: (TvRemoteEvent) -> Unit) {
    item(span = { GridItemSpan(maxLineSpan) }) {
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium), verticalAlignment = Alignment.CenterVertically) {
            RemoteScreenContent(1, remoteInput(onEvent), state.keysEnabled)()
            ActionButton(
                icon = painterResource(ExtraDrawables.mute),
                label = stringResource(RemoteStrings.mute),
                enabled = state.keysEnabled,
                onClick = { onEvent(TvRemoteEvent.Press(RemoteKey.Mute)) },
            )
        }
    }
}

/** [ContentPane]'s content: typing, then the TV's app tiles (favourites first), pinned and unpinned while editing. */
@Composable
internal fun RemotePanelContent(
    dimens: Dimens,
    onSwipe: (Boolean) -> Unit,
    connected: Boolean,
    blocked: Boolean,
    state: TvRemoteUiState,
    send: (TvRemoteEvent) -> Unit,
    gesture: (TvRemoteEvent) -> Unit,
    onSettings: () -> Unit,
) {
    Column(Modifier.padding(dimens.spacingLarge), Arrangement.spacedBy(dimens.spacingMedium)) {
        TextInputField(state.isConnected, send)
        if (state.apps.isNotEmpty()) {
            val edit = DispatchLambda(5, gesture, state)
            AppTextButton(onClick = { edit() }, label = if (state.editing) "Done" else "Edit")
        }
        for (row in state.apps.chunked(3)) {
            Row(horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium)) {
                for (app in row) {
                    Column(Modifier.weight(1f)) {
                        AppTile(app, state.isConnected, state.editing, send)
                        // While editing, each app is pinned to or unpinned from the favourites.
                        if (state.editing) {
                            AppTextButton(onClick = AppLaunchAction(0, true, send, app), label = if (app.favourite) "Unpin" else "Pin")
                        }
                    }
                }
            }
        }
    }
}
