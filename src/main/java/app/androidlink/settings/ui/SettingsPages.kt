package app.androidlink.settings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.androidlink.texts.DeviceSettingsUiState
import app.androidlink.texts.EditorUiState
import app.androidlink.texts.SettingsListContent
import app.androidlink.texts.SettingsSection
import app.ui.widgets.AppTextField

/**
 * The settings layout's overview page (its display, appearance and link sections): the settings
 * list's display column, then its link column; the chosen section is brought into view.
 */
@Composable
fun SettingsOverview(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    val requesters = remember { SettingsSection.entries.associateWith { BringIntoViewRequester() } }
    LaunchedEffect(state.section) {
        requesters.getValue(state.section).bringIntoView()
    }
    SettingsListContent(state, onEvent, requesters, 0)(Modifier)
    SettingsListContent(state, onEvent, requesters, 1)(Modifier)
}

/** The keyboard page's try-out field: typing in it shows the chosen keyboard at work. */
@Composable
fun EditorPanel(editor: EditorUiState, onEdit: (Any?) -> Unit) {
    AppTextField(editor.text, onEdit, Modifier.fillMaxWidth(), placeholder = "Try the keyboard here")
}
