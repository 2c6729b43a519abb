package app.androidlink.remote.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.screen.RemoteScreenUiState

/** The remote screen's bar and keyboard frame that texts/ComposeContent places around the Mac's picture. */

/**
 * The bar at the top of the remote screen: the display, keyboard and menu pickers
 * (PickerComposablesKt's EventList). [compact] when the bar cannot fit in the gap beside the
 * picture: it then keeps to its controls' width so it covers as little of it as it can.
 */
@Composable
fun AnimatedTouchArea(state: RemoteScreenUiState, onEvent: (RemoteScreenEvent) -> Unit, compact: Boolean) {
    EventList(state, onEvent, if (compact) Modifier.widthIn(max = 360.dp) else Modifier.fillMaxWidth()) { at ->
        onEvent(RemoteScreenEvent.TabMoved(at))
    }
}

/** The width the keyboards above the bottom edge take: the screen's, up to a tablet keyboard's. */
fun Modifier.keyboardFrame(): Modifier = widthIn(max = 720.dp).fillMaxWidth()
