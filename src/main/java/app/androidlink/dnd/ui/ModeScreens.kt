/*
 * Draws the sync-mode panel in Compose. It shows either a list of three mode rows or a
 * three-segment control, depending on the DeviceType in the state, followed by a disconnected hint
 * and an optional notice row. ContentPanel stacks HeaderBar and CardContainer, and each shows its
 * picker for only one side, so exactly one picker appears. Both pickers read the current
 * DndSyncMode from state.settings.mode and report choices through onEvent as DirectionPicked,
 * leaving every state change to the caller. The top-level modes list sets the index order that
 * both label lists depend on.
 */
package app.androidlink.dnd.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import dnd.DndPermission as DndNotice
import dnd.DndUiState
import app.androidlink.dnd.ui.DndEvent as FixNoteTask
import app.androidlink.strings.Res
import app.androidlink.strings.mode_both
import app.androidlink.strings.mode_mac_to_phone
import app.androidlink.strings.mode_mac_to_phone_segment
import app.androidlink.strings.mode_phone_to_mac
import app.androidlink.strings.mode_phone_to_mac_segment
import app.androidlink.strings.not_connected_notice
import app.androidlink.strings.notice_first_action
import app.androidlink.strings.notice_first_message
import app.androidlink.strings.notice_fourth_action
import app.androidlink.strings.notice_fourth_message
import app.androidlink.strings.notice_second_action
import app.androidlink.strings.notice_second_message
import app.androidlink.strings.notice_third_action
import app.androidlink.strings.notice_third_message
import app.model.DeviceType
import app.model.DndSyncMode
import app.ui.theme.LocalColors
import app.ui.theme.LocalDimens
import app.ui.theme.LocalShapes
import app.ui.theme.LocalSizes
import app.ui.widgets.ActionButton
import app.ui.widgets.ButtonStyle
import app.ui.widgets.dimIfDisabled
import app.ui.widgets.pressable
import app.ui.widgets.showSegmentedControl
import app.ui.widgets.showSurface
import org.jetbrains.compose.resources.stringResource

@Composable
fun ModeSelector(state: DndUiState, onEvent: (FixNoteTask) -> Unit) {
    // Labels are matched to modes by index, so this order must stay Both, MacToPhone, PhoneToMac
    // to keep each row's text on its own mode.
    val labels = listOf(
        stringResource(Res.string.mode_both),
        stringResource(Res.string.mode_mac_to_phone),
        stringResource(Res.string.mode_phone_to_mac),
    )
    Column(verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacingSmall)) {
        // Each mode gets one full-width row, and the row whose mode equals state.settings.mode
        // gets the selected background and text color. Clicks are disabled while state.connected
        // is false, and clicking the row that is already selected still sends DirectionPicked.
        modes.forEachIndexed { index, mode ->
            val selected = mode == state.settings.mode
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = LocalSizes.current.listItemMinHeight)
                    .clip(LocalShapes.current.medium)
                    .background(if (selected) LocalColors.current.selectedBackground else Color.Transparent)
                    .pressable(
                        enabled = state.connected,
                        role = Role.RadioButton,
                        onClick = { onEvent(FixNoteTask.DirectionPicked(mode)) },
                    )
                    .padding(horizontal = LocalDimens.current.spacingLarge),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = labels[index],
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (selected) LocalColors.current.onSelected else LocalColors.current.textPrimary,
                )
            }
        }
    }
}

@Composable
fun ModeChooser(state: DndUiState, onEvent: (FixNoteTask) -> Unit) {
    // These are shorter segment labels in the same index order as modes, and the first reuses the
    // mode_both text.
    val labels = listOf(
        stringResource(Res.string.mode_both),
        stringResource(Res.string.mode_mac_to_phone_segment),
        stringResource(Res.string.mode_phone_to_mac_segment),
    )
    // indexOf yields -1 when the current mode is not one of the three listed, so no segment
    // matches it.
    val selected = modes.indexOf(state.settings.mode)
    showSegmentedControl(
        options = labels,
        selected = selected,
        onSelect = { index ->
            val mode = modes[index]
            if (mode != state.settings.mode) {
                // Tapping the current segment sends nothing; for example, tapping index 0 while
                // the mode is Both is dropped.
                onEvent(FixNoteTask.DirectionPicked(mode))
            }
        },
        enabled = state.connected,
    )
}

/**
 * The mode cards, dimmed while disconnected, followed by a disconnected hint and the current
 * notice, if there is one.
 */
@Composable
fun ContentPanel(state: DndUiState, onEvent: (FixNoteTask) -> Unit, modifier: Modifier = Modifier) {
    val enabled = state.connected
    val dimens = LocalDimens.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
    ) {
        // Header and card share one dimIfDisabled wrapper, so both fade together when
        // disconnected. The hint and the notice below sit outside it and are not dimmed.
        Column(
            modifier = Modifier.dimIfDisabled(enabled),
            verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
        ) {
            HeaderBar(state, onEvent)
            CardContainer(state, onEvent)
        }
        if (!enabled) {
            Text(
                text = stringResource(Res.string.not_connected_notice),
                style = MaterialTheme.typography.bodyMedium,
                color = LocalColors.current.textSecondary,
            )
        }
        // The notice row appears only when state.note is non-null. Its button calls invoke on an
        // object constructed from 0, onEvent and the note, and that object is rebuilt on every
        // recomposition.
        state.note?.let { note ->
            OptionRow(note, onAction = dnd.FixNoteTask(0, onEvent, note)::invoke)
        }
    }
}

@Composable
fun OptionRow(note: DndNotice, onAction: () -> Unit) {
    val dimens = LocalDimens.current
    // Message and action label for each notice kind, in declaration order.
    val (message, action) = when (note.ordinal) {
        // Ordinals above 3 fall to the else branch and throw, so each added notice kind needs its
        // own branch and string pair here.
        0 -> Res.string.notice_first_message to Res.string.notice_first_action
        1 -> Res.string.notice_second_message to Res.string.notice_second_action
        2 -> Res.string.notice_third_message to Res.string.notice_third_action
        3 -> Res.string.notice_fourth_message to Res.string.notice_fourth_action
        else -> throw NoWhenBranchMatchedException()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.cardBackground, LocalShapes.current.medium)
            .padding(dimens.spacingMedium),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the message the leftover width, so a long message wraps beside the
        // button instead of pushing it out of the row.
        Text(
            text = stringResource(message),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        ActionButton(
            text = stringResource(action),
            onClick = onAction,
            style = ButtonStyle.Primary,
            height = LocalSizes.current.buttonSmall,
        )
    }
}

@Composable
fun CardContainer(state: DndUiState, onEvent: (FixNoteTask) -> Unit) {
    // Only the Mac side gets the segmented chooser here; on any other side the surface is drawn
    // with empty content.
    val isMac = state.side == DeviceType.Mac
    showSurface(modifier = Modifier.fillMaxWidth()) {
        if (isMac) {
            ModeChooser(state, onEvent)
        }
    }
}

@Composable
fun HeaderBar(state: DndUiState, onEvent: (FixNoteTask) -> Unit) {
    val dimens = LocalDimens.current
    val isMac = state.side == DeviceType.Mac
    showSurface(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = dimens.spacingMedium),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium)) {
            // This mirrors CardContainer: non-Mac sides get the list selector here, while Mac
            // leaves an empty Column inside a surface that still carries its bottom padding.
            if (!isMac) {
                ModeSelector(state, onEvent)
            }
        }
    }
}

/**
 * Both pickers share this order, with index 0 as Both, 1 as MacToPhone and 2 as PhoneToMac,
 * matching their label lists. Reordering it without the labels would put the wrong text on each
 * option.
 */
val modes = listOf(
    DndSyncMode.Both,
    DndSyncMode.MacToPhone,
    DndSyncMode.PhoneToMac,
)
