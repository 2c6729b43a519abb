package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [showButton] with the label named as in the share screens. */
@Composable
fun Button(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
) = showButton(onClick, label, modifier, style, enabled)
