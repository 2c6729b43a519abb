/*
 * Lays out a row of text choices, each made selectable as a radio button inside a selectable group
 * so accessibility treats them as one set. Selection is held by the caller: a tap only reports its
 * index, and the mark moves once the caller passes that index back as selected.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens

/** One row of choices, [selected] marked; tapping one hands its index to [onSelect]. [fillWidth] shares the row's width among them. */
@Composable
fun SegmentedSelector(items: List<String>, selected: Int, onSelect: (Int) -> Unit, fillWidth: Boolean = false) {
    // With fillWidth, the row fills the width and each item gets weight 1, so four items take a
    // quarter each. Without it, each item is as wide as its text.
    Row((if (fillWidth) Modifier.fillMaxWidth() else Modifier).selectableGroup()) {
        // Padding comes after selectable, so the tap area includes it. A selected value outside
        // the list, such as -1, marks no item.
        items.forEachIndexed { index, item ->
            Text(
                item,
                (if (fillWidth) Modifier.weight(1f) else Modifier)
                    .selectable(index == selected, role = Role.RadioButton) { onSelect(index) }
                    .padding(Dimens.spacingSmall),
                color = if (index == selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )
        }
    }
}
