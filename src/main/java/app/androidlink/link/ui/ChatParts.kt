package app.androidlink.link.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.androidlink.appbar.AppBarAction
import app.androidlink.battery.Battery
import app.androidlink.appbar.AppBarState
import app.androidlink.phonehome.Away
import app.androidlink.phonehome.ConnectState
import app.androidlink.phonehome.ConnectedDevice
import app.androidlink.phonehome.DeviceSummary
import app.androidlink.phonehome.Disconnected
import app.androidlink.phonehome.LastCopied
import app.androidlink.phonehome.PhoneHomeUiState
import app.androidlink.phonehome.PhoneSettingsContent
import app.androidlink.phonehome.Searching
import app.ui.indicator.indicatorBrush
import app.ui.status.StatusIndicator
import app.ui.theme.Spacing
import app.ui.widgets.AppCard
import app.ui.widgets.ScreenLayout

/** The parts ChatScreen's link section is built from. */

/** The status strip's dot, in the indicator's colour. */
@Composable
fun StatusDot(indicator: StatusIndicator, status: ConnectState) {
    Box(Modifier.size(10.dp).background(indicatorBrush(indicator), CircleShape))
}

/** What the status strip tells after its text: the linked Mac's battery. */
@Composable
fun StatusDetail(status: ConnectState) {
    val battery = (status as? ConnectedDevice)?.battery ?: return
    Battery(battery, Modifier, LocalContentColor.current, MaterialTheme.typography.labelMedium)
}

/** The pending card's text: what the texting app still has to finish. */
@Composable
fun PendingSummary(spacing: Spacing, state: PhoneHomeUiState) {
    Text("${state.textingApp}: ${state.toFinish}", Modifier.padding(vertical = spacing.contentSpacing / 2))
}

/** The section's last card: the last text copied, sent to the Mac. */
@Composable
fun NoticeCard(notice: LastCopied, onAction: (PhoneHomeEvent) -> Unit) {
    LinkScreens.CopiedCard(notice, { onAction(it as PhoneHomeEvent) }, Modifier)
}

/** The link screen's title. */
@Composable
fun LinkTitle() {
    Text("Android Link")
}

/**
 * The settings card: notifications on the Mac (with the way to their access), clipboard, screen
 * share, as phonehome/PhoneSettingsContent's switch list draws them.
 */
@Composable
fun LinkSettingsCard(state: PhoneHomeUiState, onAction: (PhoneHomeEvent) -> Unit) {
    AppCard(Modifier.fillMaxWidth()) {
        PhoneSettingsContent(state, onAction as Function1<*, *>).invoke(currentComposer, 0)
    }
}

/** The linked Mac's options: the mouse and keyboard, and its sound. */
@Composable
fun DeviceOptionsCard(state: PhoneHomeUiState, onAction: (PhoneHomeEvent) -> Unit) {
    AppCard(Modifier.fillMaxWidth()) {
        LinkScreens.MouseKeyboardRow(state.mouseKeyboard) { onAction(it as PhoneHomeEvent) }
        if (state.link is ConnectedDevice) {
            TextButton(onClick = { onAction(PhoneHomeEvent.MacSound) }) { Text("Mac sound") }
        }
    }
}

/** A Mac's card: its name and state; a tap on a Mac that can be controlled takes it under control. */
@Composable
fun DeviceCardBody(spacing: Spacing, iconSize: Dp, row: DeviceSummary, onClick: (PhoneHomeEvent) -> Unit) {
    val (name, state) = when (row) {
        is ConnectedDevice -> row.macName to "Connected"
        is Searching -> row.macName to (row.away?.let { app.androidlink.phonehome.awayStatusText(it, row.macName) } ?: "Not connected")
        is Away, Disconnected -> return
    }
    Column(verticalArrangement = Arrangement.spacedBy(spacing.contentSpacing / 3)) {
        // The rows carry no fingerprint to link a Mac by, so only a Mac that can be controlled is tapped.
        if (row is ConnectedDevice && row.canControl) {
            TextButton(onClick = { onClick(PhoneHomeEvent.ControlOtherMac(name)) }) { Text(name, style = MaterialTheme.typography.titleMedium) }
        } else {
            Text(name, style = MaterialTheme.typography.titleMedium)
        }
        Text(state, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The app bar's menu: each entry opens its screen. */
@Composable
fun RowScope.ChatTopBarActions(
    appBarState: AppBarState,
    menuExpanded: Boolean,
    onEvent: (PhoneHomeEvent) -> Unit,
    spacing: Spacing,
    onMenuAction: (AppBarAction) -> Unit,
) {
    DropdownMenu(expanded = menuExpanded, onDismissRequest = {}) {
        appBarState.actions.forEach { action ->
            DropdownMenuItem(text = { Text(action.name) }, onClick = {
                onMenuAction(action)
                onEvent(
                    when (action) {
                        AppBarAction.Settings -> PhoneHomeEvent.Settings
                        AppBarAction.Cameras -> PhoneHomeEvent.Cameras
                        AppBarAction.Texts -> PhoneHomeEvent.OpenTexts
                        AppBarAction.MacSound -> PhoneHomeEvent.MacSound
                    },
                )
            })
        }
    }
}

/** The scaffold's body: the link section, scrolling, padded to the window's width class. */
@Composable
fun ChatScaffoldBody(layout: ScreenLayout, spacing: Spacing, state: PhoneHomeUiState, onEvent: (PhoneHomeEvent) -> Unit) {
    val side = if (layout == ScreenLayout.Compact) spacing.screenPadding else spacing.screenPadding * 2
    Column(Modifier.verticalScroll(rememberScrollState()).padding(PaddingValues(horizontal = side))) {
        ConversationSection(state, onEvent, Modifier.fillMaxWidth())
    }
}
