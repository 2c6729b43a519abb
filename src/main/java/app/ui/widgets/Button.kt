package app.ui.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** [showButton] with the label named as in the share screens; a [containerColor] given fills a Primary button. */
@Composable
fun Button(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
    containerColor: Color = Color.Unspecified,
) = if (containerColor == Color.Unspecified) showButton(onClick, label, modifier, style, enabled) else {
    MaterialTheme(colorScheme = MaterialTheme.colorScheme.copy(primary = containerColor)) { showButton(onClick, label, modifier, style, enabled) }
}
