package app.androidlink.tvremote.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.ui.widgets.ButtonStyle
import app.ui.widgets.showButton

/** The remote's buttons: [label] shown beside [icon], a progress ring while [loading], at least [size] high. */
@Composable
internal fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    style: ButtonStyle = ButtonStyle.Primary,
    icon: Painter? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    size: Dp = Dp.Unspecified,
) = showButton(onClick, label, modifier, style, enabled, loading, size, icon)
