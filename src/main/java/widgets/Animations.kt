package widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.widgets.ButtonStyle

/** A short animation's length in ms. */
const val ShortDuration = 200

/** A longer animation's length in ms. */
const val LongDuration = 350

/** The refresh state a pull indicator reads. */
typealias RefreshState = app.ui.widgets.Refresh

/** A 0-to-1 fraction that runs again over [duration] ms each time one of [keys] changes. */
@Composable
fun rememberKeyedAnimation(vararg keys: Any?, duration: Int = ShortDuration): State<Float> {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(*keys) {
        progress.snapTo(0f)
        progress.animateTo(1f, tween(duration))
    }
    return progress.asState()
}

/** A [style] button of [height]; [onClick]'s result is not used. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Any?,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    height: Dp = 40.dp,
    enabled: Boolean = true,
) = app.ui.widgets.ActionButton(text, { onClick() }, modifier, style, height, enabled = enabled)
