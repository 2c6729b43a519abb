/*
 * Builds the TV remote's Compose screens: a pressable title bar handle, the main remote screen and
 * a draggable content pane. MainScreen stacks a header row, the control panel, a key grid and
 * ContentPane in one column, and passes user actions up to the caller as TvRemoteEvent values
 * through onEvent. It owns two remembered flags, connected and blocked, which ContentPane gets as
 * plain values and can change only through the onSwipe and onSettings callbacks. ContentPane adds
 * up vertical drag movement and, when a drag ends, reports whether it went upward.
 */
package app.androidlink.tvremote.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import cells.RemoteGridCells
import grid.LazyKeyGrid
import icons.backIcon
import modifiers.clipShape
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import remote.TvRemoteEvent
import app.androidlink.handlers.TvRemoteUiState
import app.androidlink.strings.StringResources6
import theme.LocalThemeColors
import theme.LocalThemeDimens
import theme.LocalThemeShapes
import theme.TouchTargetHeight
import theme.themeBorder
import widgets.ActionIconButton
import app.ui.widgets.ButtonStyle
import widgets.pressable

/**
 * The whole bar is one pressable target that calls onBack, at half the touch target height;
 * themeBorder and clipShape use the same medium shape, so the border and the clipped press area
 * follow one outline.
 */
@Composable
fun ScreenTitleBar(onBack: () -> Unit) {
    val dimens = LocalThemeDimens.current
    val shape = LocalThemeShapes.current.medium
    val label = stringResource(StringResources6.backDescription)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(TouchTargetHeight / 2)
            .themeBorder(shape)
            .clipShape(shape)
            .pressable(contentDescription = label, role = Role.Button, onClick = onBack),
        contentAlignment = Alignment.Center,
    ) {
        // A small fixed-size handle centred in the bar; screen readers get the back label from the
        // pressable modifier on the outer Box.
        Surface(
            modifier = Modifier.size(dimens.handleWidth, dimens.handleHeight),
            shape = shape,
            color = LocalThemeColors.current.handle,
        ) {
            Box(Modifier.padding(dimens.spacingSmall))
        }
    }
}

@Composable
fun MainScreen(
    state: TvRemoteUiState,
    onEvent: (TvRemoteEvent) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = LocalThemeDimens.current
    // Both flags are remembered here rather than in ContentPane, so their values outlive
    // ContentPane's recompositions and reset only when MainScreen leaves the composition.
    val connected = remember { mutableStateOf(false) }
    val blocked = remember { mutableStateOf(false) }
    // The gesture lambda only forwards to onEvent, so gesture and send give ContentPane the same
    // behaviour.
    val gesture: (TvRemoteEvent) -> Unit = { event -> onEvent(event) }
    Column(Modifier.fillMaxSize()) {
        // Header: back button, title and connection status
        Row(
            modifier = Modifier.fillMaxWidth().padding(dimens.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ActionIconButton(
                onClick = onBack,
                icon = painterResource(backIcon),
                contentDescription = stringResource(StringResources6.backDescription),
                style = ButtonStyle.Quiet,
            )
            Text(
                text = state.name,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge,
            )
            ConnectionStatus(state, onEvent, Modifier)
        }
        RemoteControlPanel(state, onEvent, Modifier.padding(horizontal = dimens.spacingLarge))
        // Modifier.weight(1f) lets the grid fill the column height left after the header, control
        // panel and ContentPane are measured.
        LazyKeyGrid(
            RemoteGridCells(),
            Modifier.weight(1f),
            null,
            PaddingValues(dimens.spacingLarge),
            Arrangement.spacedBy(dimens.spacingMedium),
            Arrangement.spacedBy(dimens.spacingMedium),
            null,
            false,
            null,
        ) {
            remoteKeyItems(state, onEvent)
        }
        ContentPane(
            state = state,
            connected = connected.value,
            blocked = blocked.value,
            gesture = gesture,
            send = onEvent,
            onSwipe = { connected.value = it },
            onSettings = { blocked.value = !blocked.value },
        )
    }
}

@Composable
internal fun ContentPane(
    state: TvRemoteUiState,
    connected: Boolean,
    blocked: Boolean,
    gesture: (TvRemoteEvent) -> Unit,
    send: (TvRemoteEvent) -> Unit,
    onSwipe: (Boolean) -> Unit,
    onSettings: () -> Unit,
) {
    val dimens = LocalThemeDimens.current
    // Holds the running total of vertical deltas for the current drag; screen y grows downward, so
    // a negative total means the finger moved up.
    val dragOffset = remember { mutableStateOf(0f) }
    // For example, deltas of -30 and then +10 leave -20, so when the drag stops onSwipe receives
    // true.
    val draggableState = rememberDraggableState { delta -> dragOffset.value += delta }
    Surface(
        // The offset is reset on each drag and its direction is reported when the drag ends
        modifier = Modifier
            .fillMaxWidth()
            .draggable(
                state = draggableState,
                orientation = Orientation.Vertical,
                onDragStarted = { dragOffset.value = 0f },
                onDragStopped = { onSwipe(dragOffset.value < 0f) },
            ),
        shape = LocalThemeShapes.current.large,
        color = LocalThemeColors.current.panel,
        shadowElevation = dimens.spacingSmall,
    ) {
        // onSwipe is also handed to the panel content, so connected can change from inside the
        // panel as well as from a drag.
        RemotePanelContent(dimens, onSwipe, connected, blocked, state, send, gesture, onSettings)
    }
}
