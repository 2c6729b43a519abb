package components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppShapes
import app.ui.widgets.ButtonStyle

/** A round icon button with [label] as its accessibility name, scaled by [size] (1 = 48 dp). */
@Composable
fun IconActionButton(
    icon: Painter,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Tonal,
    size: Float = 1f,
    enabled: Boolean = true,
) = app.ui.widgets.IconButton(onClick, icon, label, modifier.scale(size), style, enabled)

/** A button with a leading [icon]. */
@Composable
fun IconTextButton(
    onClick: () -> Unit,
    icon: Painter,
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
) = app.ui.widgets.showButton(onClick, text, modifier, style, enabled, icon = icon)

/** A small status dot: filled in the primary colour while [active]; [pulsing] makes it breathe. */
@Composable
fun StatusDot(active: Boolean, pulsing: Boolean, modifier: Modifier = Modifier, size: Dp = 8.dp) {
    val colors = MaterialTheme.colorScheme
    val alpha = if (pulsing) {
        val transition = rememberInfiniteTransition(label = "status-dot")
        val a by transition.animateFloat(1f, 0.3f, infiniteRepeatable(tween(900), RepeatMode.Reverse), label = "alpha")
        a
    } else {
        1f
    }
    Box(
        modifier
            .size(size)
            .alpha(alpha)
            .background(if (active) colors.primary else colors.outlineVariant, CircleShape),
    )
}

/**
 * The "looking for the Mac" animation: rings that grow and fade around [icon] (or an empty
 * centre).
 */
@Composable
fun SearchingIndicator(icon: Painter?, modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "searching")
    val progress by transition.animateFloat(0f, 1f, infiniteRepeatable(tween(1800)), label = "ring")
    val color = MaterialTheme.colorScheme.primary
    Box(modifier, contentAlignment = Alignment.Center) {
        Box(
            Modifier
                .fillMaxSize()
                .scale(0.4f + 0.6f * progress)
                .alpha(1f - progress)
                .border(2.dp, color, CircleShape),
        )
        if (icon != null) {
            androidx.compose.material3.Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(48.dp))
        }
    }
}

/** A thin line between list rows. */
@Composable
fun ListDivider(modifier: Modifier?) {
    HorizontalDivider(modifier ?: Modifier, color = MaterialTheme.colorScheme.outlineVariant)
}

/** A slider over 0..1 that reports the fraction the user picked. */
@Composable
fun PercentSlider(value: Float, onValueChange: (Float) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Slider(value = value.coerceIn(0f, 1f), onValueChange = onValueChange, modifier = modifier, enabled = enabled)
}

/** A card with its content inside [contentPadding]. */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    shape: Shape = AppShapes.card,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(modifier = modifier, shape = shape, color = MaterialTheme.colorScheme.surfaceContainerLow) {
        Column(Modifier.padding(contentPadding), content = content)
    }
}

@Composable
fun showCard(
    modifier: Modifier = Modifier,
    shape: Shape = AppShapes.card,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) = AppCard(modifier, contentPadding, shape, content)

/** A titled group of rows. */
@Composable
fun showSection(title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    app.ui.widgets.Section(title, modifier, content)

/** A segmented chooser spanning the width; [enabled] lets it take taps ([fill] is kept for callers: the control always fills). */
@Composable
fun showSegmentedSelector(
    options: List<String>,
    selected: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fill: Boolean = true,
) = app.ui.widgets.showSegmentedControl(options, selected, onSelect, modifier, enabled)

/** A column of content inside [contentPadding]. */
@Composable
fun ContentColumn(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier.padding(contentPadding), verticalArrangement = verticalArrangement, content = content)
}

/** Fades the element to the Material disabled alpha while [enabled] is false. */
fun Modifier.enabledAlpha(enabled: Boolean): Modifier = if (enabled) this else alpha(0.38f)

/** The tick a control gives when it is pressed. */
class ClickFeedback(private val haptics: androidx.compose.ui.hapticfeedback.HapticFeedback) {
    fun perform() {
        haptics.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.TextHandleMove)
    }

    /** The tick for a press on a control of [role]: a long press's for a switch or checkbox, else the plain tick. */
    fun perform(role: androidx.compose.ui.semantics.Role?) {
        if (role == androidx.compose.ui.semantics.Role.Switch || role == androidx.compose.ui.semantics.Role.Checkbox) {
            haptics.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.LongPress)
        } else {
            perform()
        }
    }
}

/** The [ClickFeedback] of the composition (the view's haptics). */
object LocalClickFeedback {
    val current: ClickFeedback
        @Composable get() {
            val haptics = androidx.compose.ui.platform.LocalHapticFeedback.current
            return androidx.compose.runtime.remember(haptics) { ClickFeedback(haptics) }
        }
}
