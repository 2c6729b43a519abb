package app.androidlink.texts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.androidlink.mac.KeyboardChoice
import app.androidlink.remote.ui.RemoteScreenEvent
import app.androidlink.remote.ui.keyboardFrame
import app.remote.screen.MacKeyboardUiState
import app.remote.screen.RemoteScreenUiState
import app.remote.screen.ShowingState
import keyboard.VirtualKeyboard
import keys.KeyboardStyle

/**
 * The remote screen's controls panel, in the R8 style of one class with a kind (ComposeContent
 * uses kind 2; the tree calls no other). Kind 2: the Mac's keyboard while [layout] (its placement
 * per orientation) is set: docked along the bottom, or floating at its own width where the
 * placement asks for it and the area is at least 520dp wide. [trackedOffset] and [trackedSize]
 * follow the panel's top and height (px) as laid out. Its keys and Hide go to [onEvent]; its switch
 * to the phone's keyboard to [onChoose].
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
                val frame = place.frame
                val at = if (floating && frame != null) {
                    Modifier.offset(frame.left.dp, frame.top.dp).width(frame.width.dp)
                } else if (floating) {
                    Modifier.align(Alignment.BottomCenter).padding(bottom = 96.dp).widthIn(max = 624.dp)
                } else {
                    Modifier.align(Alignment.BottomCenter).keyboardFrame()
                }
                Box(at.onGloballyPositioned {
                    trackedOffset.floatValue = it.boundsInParentTop()
                    trackedSize.floatValue = it.size.height.toFloat()
                }) {
                    VirtualKeyboard(KeyboardStyle.Mac, !floating, { onEvent(RemoteScreenEvent.HideKeyboard) }, onChoose, Modifier, onEvent)
                }
            }
        }
    }

    private fun androidx.compose.ui.layout.LayoutCoordinates.boundsInParentTop(): Float =
        parentLayoutCoordinates?.localPositionOf(this, androidx.compose.ui.geometry.Offset.Zero)?.y ?: 0f
}
