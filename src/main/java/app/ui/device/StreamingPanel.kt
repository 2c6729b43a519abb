/*
 * Builds the streaming panel as a ColumnScope composable lambda whose single row runs left to
 * right. It holds a status dot, the title and connection details, then the mode, toggle, optional
 * input-mode chip, cancel and disconnect controls. Every control only forwards its click to the
 * matching callback, and the panel keeps no state of its own. Icons and labels are picked from the
 * ordinals of state and of state.category(), and from the connected flag. Reordering those enums
 * therefore changes what is shown.
 */
package app.ui.device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import common.joinedDetails

import components.ActionButton
import app.ui.widgets.ButtonStyle
import components.IconActionButton
import components.StatusDot

import app.display2.LazySerializers

import icons.CommonIcons
import icons.DeviceIcons

import app.input.InputMode

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import strings.CommonStrings
import strings.ModeStrings
import strings.StreamingStrings

import app.ui.theme.Dimens
import theme.LocalAppColors

import widgets.ConnectionInfo

/**
 * Content of the tonal panel shown while streaming: a status row with the title and connection
 * details, followed by the mode, toggle, input, cancel and disconnect controls.
 */
fun StreamingPanel(
    state: LazySerializers,
    onPrimaryAction: () -> Unit,
    size: Float,
    connected: Boolean,
    onSecondaryAction: () -> Unit,
    badge: InputMode?,
    onBadgeClick: (InputMode) -> Unit,
    onCancel: () -> Unit,
    onDisconnect: () -> Unit,
    uiState: StreamingUiState,
): @Composable ColumnScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.rowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot is fixed as active and steady here, whatever the connection flag says.
        StatusDot(active = true, pulsing = false)

        // The end padding keeps the text column apart from the mode button that follows.
        Column(modifier = Modifier.padding(end = Dimens.rowSpacing)) {
            // <editor-fold desc="Header">
            val name = uiState.macName
            val device = uiState.connection

            // A non-null macName fills the titleWithName format; null falls back to the plain
            // title.
            Text(
                text = name?.let { stringResource(StreamingStrings.titleWithName, it) }
                    ?: stringResource(StreamingStrings.title),
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
            )

            // Frame rate and latency are not reported, so both slots stay empty.
            val details = joinedDetails(listOfNotNull<String>(null, null))
            // The detail row is laid out only when it would hold something, so a null connection
            // with no details adds no empty row.
            if (details.isNotEmpty() || device != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.inlineSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (device != null) {
                        // The connection label uses the small body style, matching the details
                        // text beside it.
                        ConnectionInfo(device, style = MaterialTheme.typography.bodySmall)
                    }
                    if (details.isNotEmpty()) {
                        Text(
                            text = details,
                            color = LocalAppColors.current.secondaryText,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // </editor-fold>
        }

        // Category ordinal 1 selects the second icon and 2 the third. Ordinal 0, or any ordinal
        // above 2, uses the default icon.
        val categoryIcon = when (state.category().ordinal) {
            1 -> DeviceIcons.secondCategory
            2 -> DeviceIcons.thirdCategory
            else -> DeviceIcons.defaultCategory
        }
        val modeIcon = painterResource(categoryIcon)
        // Labels follow the declaration order of the modes.
        val modeLabel = when (state.ordinal) {
            0 -> ModeStrings.firstMode
            1 -> ModeStrings.secondMode
            2 -> ModeStrings.thirdMode
            3 -> ModeStrings.fourthMode
            4 -> ModeStrings.fifthMode
            else -> throw NoWhenBranchMatchedException()
        }
        IconActionButton(
            icon = modeIcon,
            label = stringResource(modeLabel),
            onClick = onPrimaryAction,
            size = size,
        )

        // The connected flag switches icon, label and style together: connected gives the
        // connected icon and label with Neutral style, otherwise the idle ones with Tonal.
        val toggleIcon = painterResource(if (connected) DeviceIcons.connectedToggle else DeviceIcons.idleToggle)
        val toggleLabel = stringResource(
            if (connected) StreamingStrings.connectedToggle else StreamingStrings.idleToggle,
        )
        val toggleStyle = if (connected) ButtonStyle.Neutral else ButtonStyle.Tonal
        IconActionButton(
            icon = toggleIcon,
            label = toggleLabel,
            onClick = onSecondaryAction,
            style = toggleStyle,
            size = size,
        )

        // With a null badge no chip is drawn. Otherwise the chip gets the mode and passes it back
        // through onBadgeClick.
        badge?.let {
            InputModeChip(it, onBadgeClick)
        }

        IconActionButton(
            icon = painterResource(CommonIcons.cancel),
            label = stringResource(CommonStrings.cancel),
            onClick = onCancel,
            size = size,
        )

        // Disconnect is the only Primary-styled control in the row and is always shown.
        ActionButton(
            text = stringResource(StreamingStrings.disconnect),
            onClick = onDisconnect,
            style = ButtonStyle.Primary,
            size = size,
        )
    }
}
