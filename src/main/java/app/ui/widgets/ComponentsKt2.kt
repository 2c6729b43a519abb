@file:JvmName("ComponentsKt2")

package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalColorSchemeState

/**
 * A settings row with a title, an optional body line, an optional leading [icon] and a switch.
 * The whole row toggles.
 */
@Composable
fun showSwitchItem(
    title: String,
    body: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .dimIfDisabled(enabled),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        icon?.invoke()
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (body != null) {
                Text(body, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        // The row handles the toggle, so the switch itself takes no clicks.
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

/** A segmented chooser over [options]; [selected] is -1 when none is chosen. */
@Composable
fun showSegmentedControl(
    options: List<String>,
    selected: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    SingleChoiceSegmentedButtonRow(modifier.fillMaxWidth()) {
        options.forEachIndexed { index, label ->
            SegmentedButton(
                selected = index == selected,
                onClick = { onSelect(index) },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
                enabled = enabled,
            ) { Text(label) }
        }
    }
}

/** A small badge with [count]; [compact] shows a dot instead of the number. */
@Composable
fun showBadgeCount(count: Int, compact: Boolean, modifier: Modifier?) {
    if (compact) {
        Badge(modifier ?: Modifier)
    } else {
        Badge(modifier ?: Modifier) { Text(count.toString()) }
    }
}

/** Empty space of [height] dp. */
@Composable
fun showSpacer(modifier: Modifier? = Modifier, height: Int) {
    Spacer((modifier ?: Modifier).size(width = 0.dp, height = height.dp))
}

/**
 * A divider line [size] thick, twice that when [highlighted], upright when [vertical]; in [color],
 * or the scheme's divider colour when that is null.
 */
@Composable
@JvmName("showDividerLine")
fun showDividerLine(highlighted: Boolean, modifier: Modifier = Modifier, vertical: Boolean, size: Dp = 1.dp, color: Color?) {
    val tint = color ?: LocalColorSchemeState.current.divider
    val thickness = if (highlighted) size * 2 else size
    if (vertical) {
        VerticalDivider(modifier, thickness, tint)
    } else {
        HorizontalDivider(modifier, thickness, tint)
    }
}

/**
 * A [style] button with [label], at least [height] dp tall when that is above 0; off while its
 * menu is [expanded], as a control's menu button is.
 */
@Composable
fun showButton(height: Float, onClick: () -> Unit, modifier: Modifier?, label: String, style: ButtonStyle, icon: Painter?, busy: Boolean, expanded: Boolean) =
    showButton(onClick, label, modifier ?: Modifier, style, !expanded, busy, if (height > 0f) height.dp else Dp.Unspecified, icon)
