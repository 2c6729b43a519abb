package app.ui.device

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.input.InputMode
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.input_mouse_badge
import resources.input_trackpad_badge

/** A chip naming how touches drive the Mac ([mode]: trackpad or mouse); a tap reports [mode] to [onClick]. */
@Composable
internal fun InputModeChip(mode: InputMode, onClick: (InputMode) -> Unit) {
    val label = when (mode) {
        InputMode.Trackpad -> Res.string.input_trackpad_badge
        InputMode.Mouse -> Res.string.input_mouse_badge
    }
    AssistChip(onClick = { onClick(mode) }, label = { Text(stringResource(label)) })
}
