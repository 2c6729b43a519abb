/*
 * Builds the waiting content as a ColumnScope composable lambda that stacks up to four parts in a
 * fixed order. The search indicator shows only for a Looking status that is connecting. The
 * spinner follows showSpinner alone. The pin-free notice needs both a Connected status and
 * non-null minutes. The device list always renders from waitingState.macs, while status and
 * pinFreeMinutes come in as separate arguments.
 */
package app.ui.device

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import common.LoadingSpinner

import components.Panel
import components.PanelStyle
import components.SearchingIndicator

import app.androidlink.phonehome.Connected
import link.DeviceList
import app.androidlink.phonehome.DeviceState
import app.androidlink.phonehome.Looking

import theme.LocalAppShapes

/**
 * Content of the hero panel while waiting for a device: a search indicator, an optional spinner,
 * the pin-free notice for a connected link and the device list.
 */
fun WaitingPanel(
    status: DeviceState,
    showSpinner: Boolean,
    pinFreeMinutes: Int?,
    waitingState: WaitingUiState,
    onItemClick: (Any) -> Unit,
    onItemLongClick: (Any) -> Unit,
    onItemSelected: (Any) -> Unit,
    onRetryClick: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    if (status is Looking && status.connecting) {
        SearchingIndicator(null, Modifier.size(220.dp))
    }

    if (showSpinner) {
        LoadingSpinner()
    }

    if (status is Connected && pinFreeMinutes != null) {
        // The notice sits in a full-width sunken panel with the theme's panel shape.
        Panel(
            modifier = Modifier.fillMaxWidth(),
            style = PanelStyle.Sunken,
            shape = LocalAppShapes.current.panel,
        ) {
            // Clicking the notice calls onRetryClick.
            PinFreeNotice(minutes = pinFreeMinutes, onClick = onRetryClick)
        }
    }

    // <editor-fold desc="Devices">
    DeviceList(
        list = waitingState.macs,
        onItemClick = onItemClick,
        modifier = Modifier.fillMaxWidth(),
        onItemLongClick = onItemLongClick,
        onItemSelected = onItemSelected,
    )
}
