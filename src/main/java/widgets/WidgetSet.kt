package widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.widgets.ButtonStyle

/** The button style that draws [this] tone. */
fun ButtonTone.toStyle(): ButtonStyle = when (this) {
    ButtonTone.Primary -> ButtonStyle.Primary
    ButtonTone.Success -> ButtonStyle.Tonal
    ButtonTone.Neutral -> ButtonStyle.Neutral
    ButtonTone.Quiet -> ButtonStyle.Quiet
    ButtonTone.Danger -> ButtonStyle.Danger
}

/** The shared widgets under one name. */
object Widgets {
    /** A [ButtonStyle] button of at least [minWidth], with an optional leading [icon]. */
    @Composable
    fun ActionButton(
        onClick: () -> Unit,
        label: String,
        modifier: Modifier = Modifier,
        style: ButtonStyle = ButtonStyle.Primary,
        icon: Painter? = null,
        minWidth: Dp = Dp.Unspecified,
        enabled: Boolean = true,
        busy: Boolean = false,
    ) {
        app.ui.widgets.showButton(onClick, label, modifier.widthIn(min = minWidth), style, enabled, busy, icon = icon)
    }

    /** [ActionButton] coloured by a [ButtonTone]. */
    @Composable
    fun actionButton(
        onClick: () -> Unit,
        label: String,
        modifier: Modifier = Modifier,
        tone: ButtonTone = ButtonTone.Primary,
        icon: Painter? = null,
        minWidth: Dp = Dp.Unspecified,
        enabled: Boolean = true,
        busy: Boolean = false,
    ) = ActionButton(onClick, label, modifier, tone.toStyle(), icon, minWidth, enabled, busy)

    /** [actionButton] at least [minWidth] wide (160 dp unless given). */
    @Composable
    fun wideButton(
        minWidth: Dp = 160.dp,
        onClick: () -> Unit,
        label: String,
        modifier: Modifier = Modifier,
        tone: ButtonTone = ButtonTone.Primary,
        icon: Painter? = null,
        enabled: Boolean = true,
        busy: Boolean = false,
    ) = ActionButton(onClick, label, modifier, tone.toStyle(), icon, minWidth, enabled, busy)

    /** A round button showing [icon]; [contentDescription] names it for accessibility. */
    @Composable
    fun IconActionButton(
        onClick: () -> Unit,
        contentDescription: String?,
        icon: Painter,
        modifier: Modifier = Modifier,
        style: ButtonStyle = ButtonStyle.Ghost,
        enabled: Boolean = true,
    ) = app.ui.widgets.IconButton(onClick, icon, contentDescription, modifier, style, enabled)

    /** A button that shows whether its option is [selected]. */
    @Composable
    fun toggleButton(
        onClick: () -> Unit,
        label: String,
        icon: Painter?,
        selected: Boolean,
        modifier: Modifier = Modifier,
    ) = app.ui.widgets.showButton(
        onClick, label, modifier, if (selected) ButtonStyle.Primary else ButtonStyle.Neutral, icon = icon,
    )

    /** A chooser over [labels]; [selected] is -1 when none is chosen. */
    @Composable
    fun segmentedPicker(
        labels: List<String>,
        selected: Int,
        onPick: (Int) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) = app.ui.widgets.showSegmentedControl(labels, selected, onPick, modifier, enabled)

    /** The title of a list row. */
    @Composable
    fun RowTitle(text: String, modifier: Modifier = Modifier) {
        Text(text, modifier, style = MaterialTheme.typography.titleMedium)
    }

    /** A thin line between rows. */
    @Composable
    fun Separator(modifier: Modifier = Modifier) {
        HorizontalDivider(modifier, color = MaterialTheme.colorScheme.outlineVariant)
    }

    /** The title above a group of rows, with an optional [trailing] slot. */
    @Composable
    fun sectionHeader(text: String, modifier: Modifier = Modifier, trailing: (@Composable () -> Unit)? = null) =
        showHeaderText(text, modifier, ButtonTone.Primary, trailing = trailing)

    /** The title of a panel, with an optional [trailing] slot. */
    @Composable
    fun panelHeader(text: String, modifier: Modifier = Modifier, trailing: (@Composable () -> Unit)? = null) {
        androidx.compose.foundation.layout.Row(modifier, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            trailing?.invoke()
        }
    }

    /** The app's logo at [size]. */
    @Composable
    fun appBadge(modifier: Modifier = Modifier, size: Dp = 48.dp) = app.ui.widgets.AppLogo(modifier, size)

    /** A logo image. */
    @Composable
    fun Logo(logo: Painter, modifier: Modifier = Modifier) {
        Image(logo, contentDescription = null, modifier = modifier)
    }
}
