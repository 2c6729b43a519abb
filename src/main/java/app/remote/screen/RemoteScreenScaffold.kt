/*
 * Shows a fixed-height row with a checkbox that reflects showKeyboard and a localized label beside
 * it. Because the checkbox has no change callback, it only displays the value. The enabled flag
 * controls whether it appears enabled, and a ToggleSemantics object built once is passed with the
 * modifier to p2.m_2.a.
 */
package app.remote.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import strings.ScreenStrings
import app.ui.theme.Dimens
import app.ui.theme.LayoutSizes
import toggle.ToggleSemantics

@Composable
internal fun RemoteScreenScaffold(
    showKeyboard: Boolean,
    enabled: Boolean,
) {
    Row(
        modifier = Modifier.height(LayoutSizes.rowHeight).padding(
            start = Dimens.rowStart,
            end = Dimens.rowEnd,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // remember keeps the same ToggleSemantics instance across recompositions, so the modifier
        // chain gets a stable object.
        val semantics = remember { ToggleSemantics(3) }
        Checkbox(
            checked = showKeyboard,
            onCheckedChange = null,
            modifier = p2.m_2.a(Modifier, semantics).padding(horizontal = Dimens.checkboxPadding),
            enabled = enabled,
            colors = CheckboxDefaults.colors(MaterialTheme.colorScheme.primary),
        )
        Text(
            text = stringResource(ScreenStrings.checkboxLabel),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
