package keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.androidlink.mac.KeyCategory
import app.androidlink.mac.KeyKind
import app.androidlink.mac.KeyboardChoice
import app.androidlink.mac.KeyboardLayout
import app.androidlink.mac.MacKeyCap
import app.androidlink.mac.ModifierKey
import app.androidlink.remote.ui.RemoteScreenEvent
import app.androidlink.strings.MacKeyStringProvider
import app.androidlink.strings.StringResources3
import app.input.KeyCode2
import keys.KeyboardStyle
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The remote screen's on-screen keyboard.
 *
 * [KeyboardStyle.Android]: the phone's soft keyboard, shown for the focused view (the remote
 * screen's input view, whose text and keys reach the Mac) while this is composed, with Hide
 * ([onHide]) above it. [KeyboardStyle.Mac]: the Mac's keys (system keys, the letter rows,
 * modifiers and arrows) as taps that [onMacEvent] sends on (MacKeyboard turns them into the Mac's
 * keystrokes), with a switch back to the phone's keyboard ([onChoose]) and Hide. [docked] lays it
 * along the bottom on the surface colour; floating it keeps its own width.
 */
@Composable
fun VirtualKeyboard(
    style: KeyboardStyle,
    docked: Boolean,
    onHide: () -> Unit,
    onChoose: (KeyboardChoice) -> Unit,
    modifier: Modifier = Modifier,
    onMacEvent: (RemoteScreenEvent) -> Unit = {},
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
        KeyboardStyle.Mac -> Column(frame.padding(4.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { onChoose(KeyboardChoice.Android) }) { Text(stringResource(StringResources3.androidLabel())) }
                TextButton(onClick = onHide) { Text(stringResource(hideLabel())) }
            }
            MacKeys(onMacEvent)
        }
    }
}

/** The label of the keyboard's Hide button. */
private fun hideLabel(): StringResource = MacKeyStringProvider(23).invoke() as StringResource

/** The Mac keyboard's rows: system keys, then the keys as `texts/ComposableBlocks` places them (that file stays out). */
private val macRows: List<List<MacKeyCap>> by lazy {
    fun mod(key: ModifierKey) = KeyboardLayout.modifierKey(key)
    listOf(
        KeyboardLayout.mediaKeys.map { (code, key) -> MacKeyCap(code as Int, (key as KeyCode2).code, system = key) } +
            MacKeyCap(-1, KeyCode2.Lock.code, name = KeyCategory.Lock, system = KeyCode2.Lock),
        listOf(MacKeyCap(53, "esc", name = KeyCategory.Escape)) + KeyboardLayout.numberRow + MacKeyCap(51, "\u232b", name = KeyCategory.Delete),
        listOf(MacKeyCap(48, "\u21e5", name = KeyCategory.Tab)) + KeyboardLayout.topRow,
        listOf(MacKeyCap(57, "\u21ea", name = KeyCategory.CapsLock, kind = KeyKind.CapsLock)) + KeyboardLayout.homeRow +
            MacKeyCap(36, "\u21a9", name = KeyCategory.Return),
        listOf(mod(ModifierKey.LeftShift)) + KeyboardLayout.bottomRow + mod(ModifierKey.RightShift),
        listOf(ModifierKey.Fn, ModifierKey.LeftControl, ModifierKey.LeftOption, ModifierKey.LeftCommand).map(::mod) +
            MacKeyCap(49, "space", name = KeyCategory.Space) + mod(ModifierKey.RightCommand) + mod(ModifierKey.RightOption) +
            listOf(123 to "\u25c0", 126 to "\u25b2", 125 to "\u25bc", 124 to "\u25b6").map { (code, label) -> MacKeyCap(code, label) },
    )
}

/** The Mac's keys on the phone: a tapped key, modifier (down and up, so it stays on for the next key) or system key. */
@Composable
private fun MacKeys(onEvent: (RemoteScreenEvent) -> Unit) = Column {
    macRows.forEach { row ->
        Row(Modifier.fillMaxWidth()) {
            row.forEach { cap ->
                val click = {
                    val modifier = cap.modifier
                    val system = cap.system
                    when {
                        modifier != null -> {
                            onEvent(RemoteScreenEvent.MacModifierDown(modifier))
                            onEvent(RemoteScreenEvent.MacModifierUp(modifier))
                        }
                        system != null -> onEvent(RemoteScreenEvent.MacSystemPressed(system, cap))
                        else -> onEvent(RemoteScreenEvent.MacKeyboardKey(cap))
                    }
                }
                Box(Modifier.weight(if (cap.code == 49) 4f else 1f).height(36.dp).clickable(onClick = click), contentAlignment = Alignment.Center) {
                    Text(cap.label, maxLines = 1, fontSize = 10.sp)
                }
            }
        }
    }
}
