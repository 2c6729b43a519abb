package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.ui.widgets.ButtonStyle
import components.AppButton

/**
 * The settings screen: its [entries] (id to title), the entry [selectedId] picked in the list and
 * the one shown in detail ([detailId], on its [detailTab]).
 */
data class SettingsUiState(
    val entries: List<Pair<String, String>>,
    val selectedId: String?,
    val detailId: String?,
    val detailTab: Int,
)

/** What the settings list asks. */
sealed interface SettingsEvent {
    data class Select(val id: String) : SettingsEvent
}

/** The settings entries; a tap selects one. The list fades in with [listAnimation]. */
@Composable
fun SettingsList(onEvent: (Any?) -> Unit, state: SettingsUiState, detailAnimation: State<Float>, listAnimation: State<Float>) {
    Column(Modifier.fillMaxWidth().alpha(listAnimation.value)) {
        state.entries.forEach { (id, title) ->
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().clickable { onEvent(SettingsEvent.Select(id)) }.padding(16.dp),
                color = if (id == state.selectedId) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * The settings panes: with [twoPane] the list is the side pane and this shows the detail only;
 * on one pane the list shows until an entry is opened.
 */
@Composable
fun SettingsPanes(state: SettingsUiState, twoPane: Boolean, listPane: @Composable () -> Unit) {
    val detail = state.entries.firstOrNull { it.first == state.detailId }
    if (detail == null) {
        if (!twoPane) listPane()
    } else {
        Text(detail.second, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
    }
}

/** The ways to pair, one picked with [onSelected], and continue. */
@Composable
fun PairingOptions(options: List<String>, selected: String?, onSelected: (String) -> Unit, onContinue: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        options.forEach { option ->
            Row(
                Modifier.fillMaxWidth().selectable(option == selected, onClick = { onSelected(option) }),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = option == selected, onClick = null)
                Text(option, style = MaterialTheme.typography.bodyLarge)
            }
        }
        AppButton("Continue", onContinue, Modifier.fillMaxWidth(), ButtonStyle.Primary, enabled = selected != null)
    }
}
