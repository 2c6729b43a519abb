package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The look of a button, from the most to the least prominent. */
enum class ButtonStyle { Primary, Tonal, Elevated, Neutral, Ghost, Quiet, Danger, DangerText }

typealias ButtonKind = ButtonStyle

/**
 * A button in one of the app's [ButtonStyle]s. While [busy] the label is replaced by a progress
 * indicator and clicks are ignored.
 */
@Composable
fun showButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
    busy: Boolean = false,
    height: Dp = Dp.Unspecified,
    icon: Painter? = null,
) {
    val sized = if (height == Dp.Unspecified) modifier else modifier.heightIn(min = height)
    val click = { if (!busy) onClick() }
    val label: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = if (busy) Modifier.alpha(0f) else Modifier) {
                if (icon != null) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(8.dp))
                }
                Text(text)
            }
            if (busy) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        }
    }
    when (style) {
        ButtonStyle.Primary -> Button(click, sized, enabled) { label() }
        ButtonStyle.Tonal -> FilledTonalButton(click, sized, enabled) { label() }
        ButtonStyle.Elevated -> ElevatedButton(click, sized, enabled) { label() }
        ButtonStyle.Neutral -> OutlinedButton(click, sized, enabled) { label() }
        ButtonStyle.Ghost, ButtonStyle.Quiet -> TextButton(click, sized, enabled) { label() }
        ButtonStyle.Danger -> Button(
            click, sized, enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
            ),
        ) { label() }
        ButtonStyle.DangerText -> TextButton(
            click, sized, enabled,
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
        ) { label() }
    }
}

/**
 * [showButton] sized for action rows: [height] is the minimum height, scaled by [size] (1 keeps
 * it as is).
 */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    height: Dp = 40.dp,
    size: Float = 1f,
    enabled: Boolean = true,
    busy: Boolean = false,
) {
    showButton(onClick, text, modifier, style, enabled, busy, height * size)
}
