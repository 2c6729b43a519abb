/*
 * Compose UI for a sound settings page. SettingsScreen stacks cards in a scrolling column: the
 * output settings and alert cards only when a sound is present, a phone card depending on paired
 * devices, then support, notification and do-not-disturb sections. Every user action goes back up
 * through one onEvent callback as a SoundEvent. SoundSettings keeps a remembered flag that opens
 * SoundPicker, a bottom sheet built from SoundList; a pick sends a Change event with the chosen
 * output's id and then clears the flag. OptionRow and SoundList draw output rows whose icon is
 * chosen from the output's kind.
 */
package app.androidlink.sound.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.androidlink.dnd.ui.ContentPanel as DndSection
import app.ringing.ComposeLambda
import app.ui.theme.Dimens
import connection.ConnectionState
import volume.MacSoundAction
import components.AppButton
import components.AppCard
import app.ui.widgets.ButtonStyle
import components.enabledAlpha
import components.pressable
import app.model.DeviceType
import dnd.supports
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.arrow_back
import resources.back
import resources.chevron
import resources.choose_output
import resources.dnd_section_title
import resources.sound_output
import resources.sound_title
import resources.sound_unavailable
import app.volume.MacSound
import app.volume.SoundOutput
import app.volume.OutputId
import qa.MacSoundUiState
import app.androidlink.sound.ui.MacSoundEvent as SoundEvent
import soundstate.SoundOption
import soundstate.iconFor
import theme.IconSizes
import theme.LocalAppColors
import theme.LocalShapes
import theme.LocalSizes
import theme.LocalSpacing

/**
 * Shows the Support toggle in a padded card. Unlike SoundSection and SoundSettings, it does not
 * apply enabledAlpha, so it looks the same whether or not state.enabled is true.
 */
@Composable
fun SupportSection(state: MacSoundUiState, onEvent: (SoundEvent) -> Unit) {
    val spacing = LocalSpacing.current
    AppCard(
        Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(spacing.extraLarge),
    ) {
        SoundOptionToggle(SoundOption.Support, state, onEvent)
    }
}

/**
 * Padded card holding the alert controls for the given sound, with state.enabled passed to
 * enabledAlpha.
 */
@Composable
fun SoundSection(state: MacSoundUiState, sound: MacSound, onEvent: (SoundEvent) -> Unit) {
    val spacing = LocalSpacing.current
    AppCard(
        Modifier.fillMaxWidth().enabledAlpha(state.enabled),
        contentPadding = PaddingValues(spacing.extraLarge),
    ) {
        AlertControls(sound, state, onEvent)
    }
}

/**
 * Card with no extra content padding, so PhoneSoundContent sets its own spacing.
 */
@Composable
fun PhoneSection(state: MacSoundUiState, onEvent: (SoundEvent) -> Unit) {
    AppCard(Modifier.fillMaxWidth()) {
        PhoneSoundContent(state, onEvent)
    }
}

/**
 * Modal sheet listing the sound's outputs. Picking a row calls onPick first and onDismiss second,
 * so the caller gets the choice before it hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SoundPicker(sound: MacSound, onPick: (SoundOutput) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = LocalAppColors.current.sheetBackground,
    ) {
        SoundList(sound) { output ->
            onPick(output)
            onDismiss()
        }
    }
}

@Composable
fun SoundSettings(state: MacSoundUiState, sound: MacSound, onEvent: (SoundEvent) -> Unit, modifier: Modifier = Modifier) {
    val spacing = LocalSpacing.current
    // Remembered across recompositions, and true while the picker sheet is open. The MutableState
    // itself, not its value, is handed to ComposeLambda. Dismissing the sheet is what sets it back
    // to false.
    val picker = remember { mutableStateOf(false) }
    AppCard(
        modifier.fillMaxWidth().enabledAlpha(state.enabled),
        contentPadding = PaddingValues(spacing.extraLarge),
    ) {
        // ComposeLambda returns a function that is called at once with the card's content scope.
        // The MacSoundAction values it produces are mapped to SoundEvent through toEvent before
        // reaching onEvent.
        ComposeLambda(Dimens, state, { action: MacSoundAction -> onEvent(action.toEvent()) }, ConnectionState.of(state.enabled), picker)(this)
    }
    if (picker.value) {
        // The raw output id is wrapped in OutputId for the Change event. The sheet's dismiss
        // callback then resets the flag, which removes the sheet at the next recomposition.
        SoundPicker(sound, { onEvent(SoundEvent.Change(OutputId(it.id))) }, { picker.value = false })
    }
}

@Composable
fun SettingsScreen(state: MacSoundUiState, onEvent: (SoundEvent) -> Unit, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val dnd = state.dnd
    val spacing = LocalSpacing.current
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(spacing.extraLarge),
        verticalArrangement = Arrangement.spacedBy(spacing.large),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppButton(
                icon = painterResource(Res.drawable.arrow_back),
                text = stringResource(Res.string.back),
                onClick = onBack,
                style = ButtonStyle.Ghost,
            )
            Text(stringResource(Res.string.sound_title), style = MaterialTheme.typography.headlineSmall)
        }
        // This note only informs the user. The sections below are still composed, whatever the
        // value of available.
        if (!state.available) {
            Text(
                stringResource(Res.string.sound_unavailable),
                color = LocalAppColors.current.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Copied into a local so the null check narrows it to MacSound for both calls below. While
        // sound is null, the output settings and alert cards are left out entirely.
        val sound = state.sound
        if (sound != null) {
            SoundSettings(state, sound, onEvent)
            SoundSection(state, sound, onEvent)
        }
        // The phone section depends on the device type other than this one
        if (dnd.pairedDevices.supports(if (dnd.deviceType == DeviceType.Mac) DeviceType.Phone else DeviceType.Mac)) {
            // Worked case: when deviceType is Mac, this card appears only if pairedDevices
            // supports Phone. For any other device type, including Phone itself, the check is made
            // against Mac.
            PhoneSection(state, onEvent)
        }
        SupportSection(state, onEvent)
        AppCard(Modifier.fillMaxWidth()) {
            NotificationSoundContent(state, onEvent)
        }
        Text(
            stringResource(Res.string.dnd_section_title),
            Modifier.padding(start = spacing.small, top = spacing.medium),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleSmall,
        )
        // Do-not-disturb events are wrapped in SoundEvent.Dnd, so this section shares the single
        // onEvent channel with the rest of the screen.
        DndSection(dnd, { onEvent(SoundEvent.Dnd(it)) })
    }
}

/**
 * Tappable row for one output. Its accessibility description joins the sound_output label and the
 * output name with a space. Both icons pass a null description, so assistive tools read only that
 * combined text. The enabled flag is forwarded to pressable.
 */
@Composable
fun OptionRow(option: SoundOutput, enabled: Boolean, onClick: () -> Unit) {
    val spacing = LocalSpacing.current
    val label = stringResource(Res.string.sound_output)
    Row(
        Modifier
            .heightIn(min = LocalSizes.current.fieldHeight)
            .clip(LocalShapes.current.medium)
            .background(LocalAppColors.current.fieldBackground)
            .pressable(enabled = enabled, role = Role.Button, onClick = onClick)
            .semantics { contentDescription = "$label ${option.name}" }
            .padding(horizontal = spacing.large),
        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The leading icon depends only on option.kind, so outputs of the same kind share one
        // icon.
        Icon(painterResource(iconFor(option.kind)), null, Modifier.size(IconSizes.medium))
        Text(
            option.name,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelLarge,
        )
        Icon(painterResource(Res.drawable.chevron), null, Modifier.size(IconSizes.medium))
    }
}

/**
 * Lists every output of the sound as a radio-style row. Tapping a row passes the whole SoundOutput
 * to onEvent, not just its id.
 */
@Composable
fun SoundList(sound: MacSound, onEvent: (SoundOutput) -> Unit) {
    val spacing = LocalSpacing.current
    val colors = LocalAppColors.current
    Column(
        Modifier.fillMaxWidth().padding(spacing.extraLarge),
        verticalArrangement = Arrangement.spacedBy(spacing.small),
    ) {
        Text(
            stringResource(Res.string.choose_output),
            color = colors.textSecondary,
            style = MaterialTheme.typography.titleSmall,
        )
        for (out in sound.outputs) {
            // An output counts as selected when its id equals sound.output. If no id matches, no
            // row is highlighted; if several share that id, each of them is highlighted.
            val selected = out.id == sound.output
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = LocalSizes.current.rowHeight)
                    .clip(LocalShapes.current.small)
                    .background(if (selected) colors.selectedBackground else Color.Transparent)
                    .pressable(role = Role.RadioButton) { onEvent(out) }
                    .padding(horizontal = spacing.large),
                horizontalArrangement = Arrangement.spacedBy(spacing.large),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One tint is shared by the icon and the label, so the selected row's icon and
                // text change colour together against selectedBackground.
                val tint = if (selected) colors.onSelected else colors.textPrimary
                Icon(painterResource(iconFor(out.kind)), null, Modifier.size(IconSizes.small), tint = tint)
                Text(
                    out.name,
                    color = tint,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}
