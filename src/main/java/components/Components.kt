/*
 * Most functions here pass their arguments unchanged to the same-named widget in app.ui.widgets,
 * or to widgets for the header text, so the defaults declared here are what callers get when they
 * leave arguments out. Three layouts are built in this package instead: a list line, a titled
 * panel, and a status line. The last Panel overload wraps its content in a padded Column and hands
 * that to the styled Panel above it.
 */
package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppShapes
import app.ui.widgets.ButtonStyle
import app.ui.widgets.SurfaceKind
import app.ui.widgets.pressable as appPressable

// The shared widgets under the `components` package names: they draw app.ui.widgets' components.

typealias PanelStyle = app.ui.widgets.PanelStyle

/**
 * Arguments go through in declaration order, so this parameter list and
 * app.ui.widgets.ActionButton's must keep the same order.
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
) = app.ui.widgets.ActionButton(text, onClick, modifier, style, height, size, enabled, busy)

@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    icon: Painter? = null,
    enabled: Boolean = true,
) = app.ui.widgets.AppButton(text, onClick, modifier, style, icon, enabled)

@Composable
fun AppLogo(modifier: Modifier = Modifier, size: Dp = 96.dp) = app.ui.widgets.AppLogo(modifier, size)

@Composable
fun Panel(
    modifier: Modifier = Modifier,
    style: PanelStyle = PanelStyle.Raised,
    shape: Shape = AppShapes.panel,
    content: @Composable () -> Unit,
) = app.ui.widgets.Panel(modifier, style, shape, content)

@Composable
fun SectionHeader(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
) = app.ui.widgets.SectionHeader(text, modifier, contentPadding)

@Composable
fun screenInsets(): WindowInsets = app.ui.widgets.screenInsets()

/**
 * contentPadding and content are passed by name, so only surfaceKind has to match the target's
 * position after modifier.
 */
@Composable
fun showSurface(
    modifier: Modifier = Modifier,
    surfaceKind: SurfaceKind = SurfaceKind.Tonal,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit,
) = app.ui.widgets.showSurface(modifier, surfaceKind, contentPadding = contentPadding, content = content)

fun Modifier.pressable(
    enabled: Boolean = true,
    role: Role? = null,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = appPressable(enabled, role, contentDescription, interactionSource, onClick)

/**
 * This alias and showHeaderText come from the widgets package, not app.ui.widgets.
 */
typealias ButtonTone = widgets.ButtonTone

@Composable
fun showHeaderText(
    text: String,
    modifier: Modifier = Modifier,
    tone: ButtonTone? = null,
    icon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) = widgets.showHeaderText(text, modifier, tone, icon, trailing)

/** A list line: [title] over an optional [subtitle], with an optional [trailing] slot. */
@Composable
fun show(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Compose measures the weighted Column after trailing, so trailing keeps its own width at the
    // end and the texts take the rest of the row.
    androidx.compose.foundation.layout.Row(
        modifier.fillMaxWidth(),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
    ) {
        androidx.compose.foundation.layout.Column(Modifier.weight(1f)) {
            androidx.compose.material3.Text(title, style = androidx.compose.material3.MaterialTheme.typography.bodyLarge)
            // With a null subtitle no second Text is emitted, so the line is one text tall.
            if (subtitle != null) {
                androidx.compose.material3.Text(
                    subtitle,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        trailing?.invoke()
    }
}

/**
 * A titled panel: leading [icon], [title] and [subtitle], an optional [illustration], the
 * optional [content] and the [buttons] row at the bottom. Absent slots take no space.
 */
@Composable
fun Panel(
    title: String,
    subtitle: String?,
    icon: (@Composable () -> Unit)?,
    buttons: (@Composable () -> Unit)?,
    illustration: (@Composable () -> Unit)?,
    content: (@Composable ColumnScope.() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Only the maximum width is bounded, so on a parent narrower than 560 dp the panel takes the
    // parent's width.
    app.ui.widgets.Panel(modifier.widthIn(max = 560.dp)) {
        // spacedBy(16.dp) puts gaps only between the children that are actually emitted, so a null
        // slot adds no gap.
        androidx.compose.foundation.layout.Column(
            Modifier.padding(24.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
        ) {
            // The slots are stacked in this fixed order: icon, title, subtitle, illustration,
            // content, buttons.
            icon?.invoke()
            androidx.compose.material3.Text(title, style = androidx.compose.material3.MaterialTheme.typography.headlineSmall)
            if (subtitle != null) {
                androidx.compose.material3.Text(
                    subtitle,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            illustration?.invoke()
            // Passing this ColumnScope lets the content use Column modifiers such as weight and
            // align.
            content?.invoke(this)
            buttons?.invoke()
        }
    }
}

/** The colour of a [showStatusBar]: the primary colour, or a warning. */
enum class StatusBarTone { Primary, Warning }

/** A short status line: a dot and [label], in the colour of [state]. */
@Composable
fun showStatusBar(label: String, state: StatusBarTone, modifier: Modifier = Modifier) {
    // Every tone other than Primary, which today means only Warning, takes the theme's error
    // colour.
    val color = if (state == StatusBarTone.Primary) {
        androidx.compose.material3.MaterialTheme.colorScheme.primary
    } else {
        androidx.compose.material3.MaterialTheme.colorScheme.error
    }
    androidx.compose.foundation.layout.Row(
        modifier,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp),
    ) {
        // The 8 dp circle uses the same colour as the label, so the dot and text always change
        // colour together.
        androidx.compose.foundation.layout.Box(
            Modifier.size(8.dp).background(color, androidx.compose.foundation.shape.CircleShape),
        )
        androidx.compose.material3.Text(label, color = color, style = androidx.compose.material3.MaterialTheme.typography.labelLarge)
    }
}

/** A [Panel] whose [content] is a column with [contentPadding] around it. */
@Composable
fun Panel(
    modifier: Modifier,
    shape: Shape,
    contentPadding: PaddingValues,
    verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
    content: @Composable ColumnScope.() -> Unit,
) = Panel(modifier, shape = shape) {
    // The call resolves to the (modifier, style, shape, content) overload with style left at
    // PanelStyle.Raised, because the titled Panel needs a String first and this one needs
    // contentPadding.
    androidx.compose.foundation.layout.Column(Modifier.padding(contentPadding), verticalArrangement = verticalArrangement, content = content)
}
