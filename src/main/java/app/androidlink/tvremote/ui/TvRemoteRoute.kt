package app.androidlink.tvremote.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.MainActivity
import app.androidlink.handlers.TvRemoteUiState
import app.ui.widgets.AppTextButton
import org.jetbrains.compose.resources.stringResource
import protocol.RemoteKey
import resources.Res
import resources.dpad_ok

/**
 * The main window's TV remote for the TV the navigator opened: the controller's state for it, and
 * every event of the screen (and the phone's volume keys, MainActivity) through the window's
 * presenter to the controller.
 */
@Composable
fun TvRemoteRoute(activity: MainActivity) {
    val controller = activity.runtime.tvRemote
    val presenter = activity.presenters.tvRemote
    LaunchedEffect(presenter) { presenter.events.collect { (tv, event) -> controller.handleEvent(tv, event) } }
    val tv by activity.navigator.tvRemoteId.collectAsState()
    val states by controller.state.collectAsState()
    val id = tv ?: return
    val state = states[id] ?: return
    TvRemoteScreen(state) { presenter.onEvent(id, it) }
}

/** Power, d-pad with OK, home / back / menu, volume, typing, then the TV's app tiles (favourites first). */
@Composable
fun TvRemoteScreen(state: TvRemoteUiState, onEvent: (TvRemoteEvent) -> Unit) {
    // Keys need a session, and a TV that can act on them.
    val enabled = state.isConnected && state.blocked == null
    val press: (RemoteKey) -> Unit = { onEvent(TvRemoteEvent.Press(it)) }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(state.name, style = MaterialTheme.typography.titleLarge)
        ConnectionStatus(state, onEvent, Modifier)
        WakeButton(state.power, onEvent)
        DirectionPad(enabled, press)
        AppTextButton(onClick = { press(RemoteKey.Ok) }, label = stringResource(Res.string.dpad_ok), enabled = enabled)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            HomeButton(enabled, press)
            BackButton(enabled, press)
            MenuButton(enabled, press)
        }
        VolumeControls(enabled, press)
        TextInputField(state.isConnected, onEvent)
        if (state.apps.isNotEmpty()) {
            AppTextButton(onClick = { onEvent(TvRemoteEvent.Editing(!state.editing)) }, label = if (state.editing) "Done" else "Edit")
        }
        for (row in state.apps.chunked(3)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                for (app in row) {
                    Column(Modifier.weight(1f)) {
                        AppTile(app, state.isConnected, state.editing, onEvent)
                        // While editing, each app is pinned to or unpinned from the favourites.
                        if (state.editing) {
                            AppTextButton(onClick = { onEvent(TvRemoteEvent.Favourite(app.id)) }, label = if (app.favourite) "Unpin" else "Pin")
                        }
                    }
                }
            }
        }
    }
}
