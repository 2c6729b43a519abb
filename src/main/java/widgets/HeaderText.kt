@file:JvmName("ComponentsKt")

package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.widgets.ButtonStyle

/** The colour role of a text or control. */
enum class ButtonTone { Neutral, Quiet, Primary, Success, Danger }

/** The text colour of [tone]; no tone keeps the content colour in scope. */
@Composable
fun ButtonTone?.textColor(): Color {
    val colors = MaterialTheme.colorScheme
    return when (this) {
        null -> Color.Unspecified
        ButtonTone.Neutral -> colors.onSurface
        ButtonTone.Quiet -> colors.onSurfaceVariant
        ButtonTone.Primary -> colors.primary
        ButtonTone.Success -> colors.tertiary
        ButtonTone.Danger -> colors.error
    }
}

/** A header line: optional leading [icon], the [text] in [tone]'s colour, optional [trailing]. */
@Composable
fun showHeaderText(
    text: String,
    modifier: Modifier = Modifier,
    tone: ButtonTone? = null,
    icon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        icon?.invoke()
        Text(text, Modifier.weight(1f, fill = false), color = tone.textColor(), style = MaterialTheme.typography.titleSmall)
        trailing?.invoke()
    }
}

/**
 * A row's trailing button: [label] in [style], at least [width] dp wide (the row's trailing
 * control size), as the permission rows call it.
 */
@Composable
fun showButton(width: Float, onClick: () -> Unit, label: String, style: ButtonStyle) =
    app.ui.widgets.showButton(onClick, label, Modifier.widthIn(min = width.dp), style)

/**
 * A row of [count] segmented buttons with [selected] chosen (-1 for none): picking one calls
 * [onSelect] with its index, and [label] draws each button's label from its index.
 */
@Composable
fun showSegmentedButtons(selected: Int, count: Int, onSelect: (Int) -> Unit, modifier: Modifier, enabled: Boolean, label: @Composable (Int) -> Any?) {
    SingleChoiceSegmentedButtonRow(modifier.fillMaxWidth()) {
        for (index in 0 until count) {
            SegmentedButton(
                selected = index == selected,
                onClick = { onSelect(index) },
                shape = SegmentedButtonDefaults.itemShape(index, count),
                enabled = enabled,
            ) { label(index) }
        }
    }
}
