package app.androidlink.texts

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.androidlink.mac.KeyboardChoice
import app.androidlink.remote.ui.LayoutPanel
import app.androidlink.remote.ui.RemoteScreenEvent
import app.remote.screen.DragGestureHandler
import app.remote.screen.MacKeyboardUiState
import app.remote.screen.RemoteScreenUiState
import app.remote.screen.ShowingState
import keyboard.AndroidChoice
import keyboard.macKeyboardEvents

/**
 * The remote screen's controls panel, in the R8 style of one class with a kind (ComposeContent
 * uses kind 2; the tree calls no other). Kind 2: the Mac's keyboard while [layout] (its placement
 * per orientation) is set, as the first commit's remote/ui/KeyboardComposables lays it out
 * ([LayoutPanel]): docked along the bottom (60% of the area, at most 300dp, the space ComposeContent
 * keeps free under the video), or floating, moved and resized where the placement asks for it and
 * the area is at least 520dp wide. [trackedSize] follows the docked panel's height and [trackedOffset]
 * how far it is pulled down (px). Its key events and Hide go to [onEvent] (MacKeyboard sends the keys; see
 * keyboard.macKeyboardEvents); its switch to the phone's keyboard to [onChoose].
 */
class ControlsContent(
    private val layout: MacKeyboardUiState?,
    private val screen: RemoteScreenUiState,
    private val showing: ShowingState,
    private val onEvent: (RemoteScreenEvent) -> Unit,
    private val onChoose: (KeyboardChoice) -> Unit,
    private val trackedOffset: MutableFloatState,
    private val trackedSize: MutableFloatState,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        when (kind) {
            else -> with(scope) {
                val layout = layout ?: return
                val landscape = maxWidth > maxHeight
                val place = if (landscape) layout.landscape else layout.portrait
                val floating = place.floating && maxWidth >= 520.dp
                val density = LocalDensity.current
                val docked = if (floating) 0.dp else minOf(maxHeight * 0.6f, 300.dp)
                val size = with(density) { docked.toPx() }
                SideEffect { trackedSize.floatValue = size }
                val onKeyboard = remember(layout, onEvent) { macKeyboardEvents(layout, onEvent) }
                // The docked panel pulled down (the first commit's DragGestureHandler): it follows the finger
                // ([trackedOffset]) and fades; let go past 30% of its height, or flung down, it hides.
                val pulled = remember { mutableFloatStateOf(0f) }
                val drags = remember { mutableIntStateOf(0) }
                val onPulled = rememberUpdatedState<(Float) -> Unit> { pulled.floatValue = it }
                val onHide = rememberUpdatedState<() -> Unit> { onEvent(RemoteScreenEvent.HideKeyboard) }
                val dockedDrag = if (floating) Modifier else Modifier
                    .pointerInput(size, density) { with(DragGestureHandler(true, drags, density, size, trackedOffset, onPulled, onHide)) { invoke() } }
                    .graphicsLayer { translationY = trackedOffset.floatValue }
                LayoutPanel(layout, onKeyboard, { AndroidChoice(onChoose) }, 1f - pulled.floatValue, dockedDrag)
            }
        }
    }
}
