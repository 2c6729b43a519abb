/*
 * Builds the settings screen from SettingsSection: a two-pane list and detail layout, a page per
 * section inside a scaffold, and tables that map each section to its icon, selected icon and
 * title. Enum order drives both the ordinal lookups and the visible list. One map holds a scroll
 * state per section, shared by both panes and reset whenever the section changes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.androidlink.settings.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.designsystem.icons.IconResources
import app.designsystem.icons.SectionIcons as ResourceRegistry
import input.InputUiState
import link.LinkUiState
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import app.androidlink.strings.SoundStrings
import app.androidlink.strings.StringResources4
import app.androidlink.strings.StringResources6
import app.androidlink.strings.StringResourcesA
import texts.BackButton
import app.androidlink.texts.DeviceSettingsUiState
import app.androidlink.MainActivity
import texts.SectionActions
import texts.SectionDetail
import texts.SectionHeader
import texts.SectionList
import texts.SettingsScaffold
import app.androidlink.texts.SettingsSection
import texts.SettingsSectionContent
import app.androidlink.texts.TextsUiState
import app.ui.theme.DynamicColorTheme
import widgets.AdaptivePanes
import widgets.SwitchRow
import widgets.TopBarScrollBehavior

/** A switch row whose value may be missing; without a value it is disabled and shows a placeholder summary. */
@Composable
fun NullableToggleRow(
    title: StringResource,
    summary: StringResource,
    checked: Boolean?,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The switch is on only for true and disabled for null. For example, null gives an off,
    // disabled switch with the unavailable summary, while false gives an off, enabled switch with
    // the normal summary.
    SwitchRow(
        stringResource(title),
        stringResource(if (checked == null) StringResources4.unavailableSummary.value else summary),
        checked == true,
        onCheckedChange,
        enabled = checked != null,
    )
}

/** Two-pane settings layout with one remembered list state per section. */
@Composable
fun SettingsList(state: DeviceSettingsUiState, onEvent: (DeviceSettingsEvent) -> Unit) {
    val dimens = DynamicColorTheme.current
    val spacing = dimens.itemSpacing
    // The map is built once, with one ScrollState at offset 0 per enum entry, so getValue below
    // cannot miss a section and both panes share the same state objects.
    val listStates = remember { SettingsSection.entries.associateWith { ScrollState(0) } }
    // Keyed on the section, this runs on first composition and on each change, and jumps the
    // chosen section's list to the top without animation.
    LaunchedEffect(state.section) {
        listStates.getValue(state.section).scrollTo(0)
    }
    AdaptivePanes(
        listOf<@Composable () -> Unit>(
            { SectionList(state, onEvent, listStates) },
            { SectionDetail(state, onEvent, listStates) },
        ),
        spacing = spacing,
    )
}

/** One section's page inside the settings scaffold. */
@Composable
fun SettingsPage(
    state: DeviceSettingsUiState,
    onEvent: (DeviceSettingsEvent) -> Unit,
    modifier: Modifier = Modifier,
    textsState: TextsUiState,
    onTextsEvent: (TextsEvent) -> Unit,
    linkState: LinkUiState,
    onLinkEvent: (Any) -> Unit,
    inputState: InputUiState,
    onInputEvent: (Any) -> Unit,
    scrollBehavior: TopBarScrollBehavior,
    permissionsState: MainActivity,
    onPermissionsEvent: (Any) -> Unit,
) {
    val section = state.section
    val title = stringResource(titleFor(section))
    // These sections get the scroll behavior instead of a scaffold title.
    val ownHeader = section == SettingsSection.Display || section == SettingsSection.Appearance ||
        section == SettingsSection.Link || section == SettingsSection.Permissions
    // Own-header sections get a null title and the scroll behavior, and every other section gets
    // its title and a null behavior, so exactly one of the two is passed.
    SettingsScaffold(
        if (!ownHeader) title else null,
        { SectionHeader(state, onEvent) },
        { BackButton(onEvent) },
        0f,
        { SectionActions(state, onEvent) },
        null,
        if (ownHeader) scrollBehavior else null,
    ) {
        SettingsSectionContent(
            state,
            permissionsState,
            inputState,
            textsState,
            onTextsEvent,
            onEvent,
            onPermissionsEvent,
            onInputEvent,
            linkState,
            onLinkEvent,
        )
    }
}

/**
 * The branch is chosen by ordinal, so reordering SettingsSection entries reassigns icons without a
 * compile error, and an ordinal above 7 throws NoWhenBranchMatchedException.
 */
fun iconFor(section: SettingsSection): DrawableResource = when (section.ordinal) {
    0 -> ResourceRegistry.firstSectionIcon()
    1 -> ResourceRegistry.secondSectionIcon.value
    2 -> ResourceRegistry.thirdSectionIcon.value
    3 -> IconResources.fourthSectionIcon.value
    4 -> ResourceRegistry.fifthSectionIcon()
    5 -> ResourceRegistry.sixthSectionIcon()
    6 -> ResourceRegistry.seventhSectionIcon.value
    7 -> ResourceRegistry.eighthSectionIcon()
    else -> throw NoWhenBranchMatchedException()
}

/**
 * This uses the same ordinal scheme as iconFor. For example, ordinal 3 resolves through
 * StringResources6, while ordinals 0, 2, 4 and 5 come from SoundStrings.
 */
fun titleFor(section: SettingsSection): StringResource = when (section.ordinal) {
    0 -> SoundStrings.firstSectionTitle.value
    1 -> StringResources4.secondSectionTitle.value
    2 -> SoundStrings.thirdSectionTitle.value
    3 -> StringResources6.fourthSectionTitle.value
    4 -> SoundStrings.fifthSectionTitle.value
    5 -> SoundStrings.sixthSectionTitle.value
    6 -> StringResources4.seventhSectionTitle.value
    7 -> StringResourcesA.eighthSectionTitle.value
    else -> throw NoWhenBranchMatchedException()
}

/** Sections to list: touch input only when available, texts only when enabled. */
fun visibleItems(state: DeviceSettingsUiState): ArrayList<SettingsSection> {
    // A fresh list in enum order is built on each call. With touchInput null and textsEnabled
    // false, both TouchInput and Texts are skipped and every other entry is kept.
    val items = ArrayList<SettingsSection>()
    for (section in SettingsSection.entries) {
        if (section == SettingsSection.TouchInput && state.touchInput == null) continue
        if (section == SettingsSection.Texts && !state.textsEnabled) continue
        items.add(section)
    }
    return items
}

/**
 * This matches iconFor but uses the selected variants for ordinals 0, 1, 4 and 6. Ordinals 2, 3, 5
 * and 7 return the same resource as iconFor.
 */
fun colorFor(section: SettingsSection): DrawableResource = when (section.ordinal) {
    0 -> ResourceRegistry.firstSectionSelectedIcon.value
    1 -> ResourceRegistry.secondSectionSelectedIcon.value
    2 -> ResourceRegistry.thirdSectionIcon.value
    3 -> IconResources.fourthSectionIcon.value
    4 -> ResourceRegistry.fifthSectionSelectedIcon.value
    5 -> ResourceRegistry.sixthSectionIcon()
    6 -> ResourceRegistry.seventhSectionSelectedIcon.value
    7 -> ResourceRegistry.eighthSectionIcon()
    else -> throw NoWhenBranchMatchedException()
}
