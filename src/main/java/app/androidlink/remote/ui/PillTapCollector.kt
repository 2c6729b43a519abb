package app.androidlink.remote.ui

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

// Reports every press on the pill, seen in the initial pass before its children get it.
fun collectPillTaps(
    onEvent: (RemoteScreenEvent) -> Unit,
): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        // The event is left unconsumed, so children still handle the press; moves and releases are
        // ignored.
        if (awaitPointerEvent(PointerEventPass.Initial).type == PointerEventType.Press) {
            onEvent(RemoteScreenEvent.PillTapped)
        }
    }
}
