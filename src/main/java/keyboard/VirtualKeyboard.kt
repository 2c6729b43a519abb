package keyboard

import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import app.androidlink.mac.KeyboardChoice
import app.androidlink.remote.ui.KeyboardPanel
import app.androidlink.remote.ui.RemoteScreenEvent
import app.androidlink.strings.MacKeyStringProvider
import app.androidlink.strings.StringResources3
import app.remote.screen.MacKeyboardPlacedAction
import app.remote.screen.MacKeyboardUiState
import keyboardui.KeyboardEvent
import keys.KeyboardStyle
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The remote screen's on-screen keyboard.
 *
 * [KeyboardStyle.Android]: the phone's soft keyboard, shown for the focused view (the remote
 * screen's input view, whose text and keys reach the Mac) while this is composed, with Hide
 * ([onHide]) above it. [KeyboardStyle.Mac]: the first commit's Mac keyboard
 * (remote/ui/KeyboardComposables' [KeyboardPanel], its keys laid out by KeyboardKeys) for [macState],
 * whose key events [onMacEvent] sends on (MacKeyboard turns them into the Mac's keystrokes; see
 * [macKeyboardEvents]), with a switch back to the phone's keyboard ([onChoose]); its toolbar's
 * button hides it. [docked] lays it along the bottom on the surface colour; floating it keeps its
 * own width.
 */
@Composable
fun VirtualKeyboard(
    style: KeyboardStyle,
    docked: Boolean,
    onHide: () -> Unit,
    onChoose: (KeyboardChoice) -> Unit,
    modifier: Modifier = Modifier,
    onMacEvent: (RemoteScreenEvent) -> Unit = {},
    macState: MacKeyboardUiState? = null,
) {
    val frame = if (docked) modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainer) else modifier
    when (style) {
        KeyboardStyle.Android -> {
            val view = LocalView.current
            // The soft keyboard opens on the focused input view and closes when this leaves.
            DisposableEffect(view) {
                val focused: View = view.rootView.findFocus() ?: view
                val ime = view.context.getSystemService(InputMethodManager::class.java)
                ime?.showSoftInput(focused, 0)
                onDispose { ime?.hideSoftInputFromWindow(focused.windowToken, 0) }
            }
            Row(frame, horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onHide) { Text(stringResource(hideLabel())) }
            }
        }
        KeyboardStyle.Mac -> {
            val state = macState ?: return
            val landscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
            KeyboardPanel(
                state, macKeyboardEvents(state, onMacEvent), frame.height(300.dp), tall = true,
                floating = !docked, canFloat = false, landscape = landscape, trailing = { AndroidChoice(onChoose) },
            )
        }
    }
}

/** The switch from the Mac's keyboard back to the phone's. */
@Composable
fun AndroidChoice(onChoose: (KeyboardChoice) -> Unit) {
    TextButton(onClick = { onChoose(KeyboardChoice.Android) }) { Text(stringResource(StringResources3.androidLabel())) }
}

/** The label of the keyboard's Hide button. */
private fun hideLabel(): StringResource = MacKeyStringProvider(23).invoke() as StringResource

/**
 * The Mac keyboard panel's events as the remote screen's: a key as it goes down, a modifier down
 * and up, a system key (all for MacKeyboard); a place chosen for the panel (docked or floating,
 * where) as RemoteScreenEvent.MacKeyboardPlaced (the link settings keep it); its bar's (remote/screen/MacKeyboardScreen)
 * events (its docked/floating choice, the switch to the phone's keyboard, Hide) as they are.
 */
fun macKeyboardEvents(state: MacKeyboardUiState, onEvent: (RemoteScreenEvent) -> Unit): (KeyboardEvent) -> Unit {
    val place: (Any?) -> Any? = { event -> onEvent(event as RemoteScreenEvent) }
    return { event ->
        when (event) {
            is KeyboardEvent.KeyDown -> {
                val cap = event.key
                val modifier = cap.modifier
                val system = cap.system
                onEvent(
                    when {
                        modifier != null -> RemoteScreenEvent.MacModifierDown(modifier)
                        system != null -> RemoteScreenEvent.MacSystemPressed(system, cap)
                        else -> RemoteScreenEvent.MacKeyboardKey(cap)
                    },
                )
            }
            // Only a modifier's release counts: a key went down and up as it was pressed.
            is KeyboardEvent.KeyUp -> event.key.modifier?.let { onEvent(RemoteScreenEvent.MacModifierUp(it)) }
            // Left within 8 of the area's bottom, the floating keyboard docks.
            is KeyboardEvent.FloatingBoundsChanged ->
                MacKeyboardPlacedAction(place, event.areaHeight.value, event.landscape, mutableStateOf(event.bounds.frame)).invoke()
            is KeyboardEvent.Screen -> onEvent(event.event)
        }
    }
}
