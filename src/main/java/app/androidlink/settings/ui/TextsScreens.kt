/*
 * Thin composables that place device-settings and viewer content, mostly inside a full-width
 * surface from showSurface, and pass the state and the DeviceSettingsEvent callback through
 * unchanged. Those given a modifier widen it with fillMaxWidth, and the others start from a bare
 * Modifier.
 */
package app.androidlink.settings.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.display2.ViewerSettings
import app.androidlink.texts.DeviceSettingsComposable
import app.androidlink.texts.DeviceSettingsUiState
import app.androidlink.texts.LinkedMac
import app.androidlink.texts.SettingsScaffoldContent
import app.ui.theme.DynamicColorTheme
import widgets.showSurface

val ContentWidth = 480f.dp

@Composable
fun ViewerContent(viewer: ViewerSettings, onEvent: (DeviceSettingsEvent) -> Unit, modifier: Modifier) {
    showSurface(
        modifier = modifier.fillMaxWidth(),
    ) { ViewerContentRow(onEvent, viewer) }
}

@Composable
fun StateContent(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    showSurface(
        modifier = Modifier.fillMaxWidth(),
    ) { TextsContentLambda(state, onEvent) }
}

@Composable
fun StateContentWithAppBar(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    val dimens = DynamicColorTheme.current
    // Only the presence of liveStats is passed on, not the stats themselves; live is true exactly
    // when they are non-null.
    val live = state.liveStats != null
    showSurface(
        modifier = Modifier.fillMaxWidth(),
    ) { DeviceSettingsComposable(state, onEvent, dimens, live) }
}

@Composable
fun ViewerDialog(viewer: ViewerSettings, onEvent: (DeviceSettingsEvent) -> Unit, modifier: Modifier) {
    showSurface(
        modifier = modifier.fillMaxWidth(),
    ) { ViewerDialogContent(onEvent, viewer) }
}

/** The selector bar's body for one linked device. */
@Composable
fun ColumnScope.SelectorBar(linkedMac: LinkedMac, onEvent: (DeviceSettingsEvent) -> Unit) {
    BoxWithConstraints { SelectorBarContent(linkedMac, onEvent) }
}

@Composable
fun StatePanel(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit, modifier: Modifier) {
    val dimens = DynamicColorTheme.current
    showSurface(
        modifier = modifier.fillMaxWidth(),
    ) { state.macs.forEach { SelectorBarContent(it, onEvent) } }
}

@Composable
fun StateSection(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    showSurface(
        modifier = Modifier.fillMaxWidth(),
    ) { SettingsScaffoldContent(state, onEvent)(this) }
}
