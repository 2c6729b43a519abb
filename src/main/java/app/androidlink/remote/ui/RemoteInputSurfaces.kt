package app.androidlink.remote.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import logging.Logger2
import session.ConnectionTarget
import session.InputEvent
import session.InputState

/** The touch surfaces and link states of RemoteInputScreen's ContentRouter. */

/** The trackpad: a tap clicks, a drag moves the pointer by the drag times [sensitivity]. */
@Composable
fun TrackpadSurface(
    label: String,
    sensitivity: Float,
    onClick: () -> Unit,
    onMove: (Offset) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
) {
    val input = if (!enabled) Modifier else Modifier
        .pointerInput(Unit) { detectTapGestures(onTap = { onClick() }) }
        .pointerInput(sensitivity, remember(sensitivity, onMove) { touches(sensitivity, 0, onMove) })
    Box(modifier.fillMaxWidth().heightIn(min = 160.dp).then(input), contentAlignment = Alignment.Center) {
        Text(label, color = Color.White)
    }
}

/** The touchscreen: a tap puts the pointer there ([onTouch]) and clicks. */
@Composable
fun TouchscreenSurface(
    state: InputState,
    onEvent: (InputEvent) -> Unit,
    modifier: Modifier,
    onTouch: (Offset) -> Unit,
) {
    Box(
        modifier.heightIn(min = 160.dp).pointerInput(Unit) {
            detectTapGestures(onTap = { at ->
                onTouch(fraction(at))
                onEvent(InputEvent.Click)
            })
        },
        contentAlignment = Alignment.Center,
    ) {
        Text(state.deviceName, color = Color.White)
    }
}

/** On the touchscreen the pointer follows a dragging finger. */
suspend fun PointerInputScope.detectTouchscreenGesture(onEvent: (InputEvent) -> Unit) =
    with(touches(1f, 1) { at -> onEvent(InputEvent.Touch(fraction(at))) }) { invoke() }

/** A drag on a touch surface in [mode] (0 the trackpad, 1 the touchscreen), its start and end logged. */
private fun touches(speed: Float, mode: Int, onDrag: (Offset) -> Unit) =
    TouchInputHandler(mutableStateOf(Logger2(29)), mutableStateOf(speed), mode, onDrag)

/** [at] as a fraction 0..1 of this surface on each axis. */
private fun PointerInputScope.fraction(at: Offset) = Offset(
    (at.x / size.width.coerceAtLeast(1)).coerceIn(0f, 1f),
    (at.y / size.height.coerceAtLeast(1)).coerceIn(0f, 1f),
)

@Composable
fun ConnectingContent(state: InputState, onEvent: (InputEvent) -> Unit) {
    Text("Connecting…", color = Color.White)
}

@Composable
fun DisconnectedContent(state: InputState, target: ConnectionTarget.Disconnected, onEvent: (InputEvent) -> Unit) {
    Text("Stopped: ${target.reason}", color = Color.White)
}

@Composable
fun ErrorContent(target: ConnectionTarget.Error, state: InputState, onEvent: (InputEvent) -> Unit) {
    Text("Stopped: ${target.reason}", color = Color.White)
}
