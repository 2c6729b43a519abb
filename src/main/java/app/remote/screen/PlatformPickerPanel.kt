/*
 * Builds the keyboard-platform picker inside a tonal panel: a section title, one entry per
 * platform, and a note in the theme's tertiary colour. The selection state comes from the caller,
 * and changes are passed back through onSelect, so the caller must update selectedPlatform for the
 * highlight to move. A private variant draws the same choices as radio rows generated from
 * KeyboardChoice.entries.
 */
package app.remote.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height as f
import androidx.compose.foundation.layout.width as n
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import app.androidlink.mac.KeyboardChoice
import app.androidlink.remote.ui.PlatformEntry
import app.androidlink.strings.StringResources3
import app.androidlink.strings.StringResources4
import app.ui.theme.Dimens
import app.ui.theme.DynamicColorTheme
import app.ui.theme.ThemeDimens
import app.ui.theme.withShape
import app.ui.widgets.SectionLabel
import app.ui.widgets.rememberClick
import icons.ChoiceIcon
import org.jetbrains.compose.resources.stringResource as a0
import widgets.TonalPanel
import androidx.compose.ui.draw.clip as V

/**
 * Lists every KeyboardChoice in enum order as a radio row; a row is highlighted when it equals
 * selectedPlatform, and tapping it calls onSelect with that choice.
 */
@Composable
private fun PlatformRadioPanel(selectedPlatform: KeyboardChoice, onSelect: (KeyboardChoice) -> Unit) {
    TonalPanel {
        SectionLabel(a0(StringResources3.sectionTitle()))
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            for (choice in KeyboardChoice.entries) {
                // One flag drives the background, the text colour and the selectable state
                // together.
                val selected = choice == selectedPlatform
                // The theme's item shape clips the row before its background is drawn, so the
                // selected fill takes that shape.
                val shape = DynamicColorTheme.shapes.current.itemShape
                // The click lambda is remembered per onSelect and choice, so each row keeps the
                // same lambda across recompositions until either one changes.
                val colors = DynamicColorTheme.colors.current
                // One radio row per keyboard choice
                Row(
                    modifier = Modifier
                        .n(ThemeDimens.baseWidth * 0.7f)
                        .f(ThemeDimens.itemSize)
                        .V(shape)
                        .background(if (selected) colors.selectedContainer else Color.Transparent)
                        .selectable(
                            selected = selected,
                            role = Role.RadioButton,
                            onClick = rememberClick("radio", remember(onSelect, choice) { { onSelect(choice) } }),
                        )
                        .withShape(shape)
                        .padding(horizontal = Dimens.spacing),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ChoiceIcon(choice, null)
                    // Any choice other than Mac gets the Android string.
                    Text(
                        a0(if (choice == KeyboardChoice.Mac) StringResources3.macLabel() else StringResources3.androidLabel()),
                        color = if (selected) colors.onSelectedContainer else colors.contentColor,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
    }
}

/**
 * Shows the platforms as fixed entries, Android first and then Mac. Each entry gets its choice,
 * the current selection, two string resources, a glyph string and onSelect, and a usage note
 * follows.
 */
@Composable
internal fun PlatformPickerPanel(selectedPlatform: KeyboardChoice, onSelect: (KeyboardChoice) -> Unit) {
    TonalPanel {
        SectionLabel(a0(StringResources3.sectionTitle()))
        PlatformEntry(
            KeyboardChoice.Android, selectedPlatform,
            StringResources3.androidLabel(), StringResources3.androidDescription.value,
            "\u2328", onSelect,
        )
        PlatformEntry(
            KeyboardChoice.Mac, selectedPlatform,
            StringResources3.macLabel(), StringResources3.macDescription.value,
            "\u2318", onSelect,
        )
        // Unlike the entries' strings, the note is resolved here through stringResource.
        Text(
            a0(StringResources4.note.value),
            modifier = Modifier.padding(
                horizontal = Dimens.spacing,
                vertical = Dimens.smallSpacing
            ),
            style = MaterialTheme.typography.bodySmall,
            color = DynamicColorTheme.colors.current.tertiary,
        )
    }
}
