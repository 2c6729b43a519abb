package shortcuts

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.strings.StringResources3
import app.input.KeyCode
import org.jetbrains.compose.resources.stringResource

/**
 * The keys a phone keyboard lacks, above it: Esc, Tab, the arrows, and the modifiers Command,
 * Option, Control and Shift, which stay pressed ([pressed]) for the next typed key. A tap goes to
 * [onKey]; [onMacKeyboard] switches to the Mac's own keyboard.
 */
@Composable
fun ModifierKeysBar(pressed: Set<Any>, onKey: (KeyCode) -> Unit, modifier: Modifier, onMacKeyboard: () -> Unit) {
    Row(
        modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        KeyCode.entries.forEach { key ->
            FilterChip(selected = key in pressed, onClick = { onKey(key) }, label = { Text(label(key)) })
        }
        TextButton(onClick = onMacKeyboard) { Text(stringResource(StringResources3.macLabel())) }
    }
}

private fun label(key: KeyCode): String = when (key) {
    KeyCode.Escape -> "esc"
    KeyCode.Tab -> "\u21e5"
    KeyCode.Command -> "\u2318"
    KeyCode.Option -> "\u2325"
    KeyCode.Control -> "\u2303"
    KeyCode.Shift -> "\u21e7"
    KeyCode.Left -> "\u2190"
    KeyCode.Up -> "\u2191"
    KeyCode.Down -> "\u2193"
    KeyCode.Right -> "\u2192"
}
