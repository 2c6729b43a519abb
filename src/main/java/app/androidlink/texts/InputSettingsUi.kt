/*
 * Builds the input settings screen in Compose. inputSettingsScreen stacks an intro text, a radio
 * group of two mode cards made by inputModeOptions, a grid of gesture panels made by valueRow, and
 * an optional shortcut-layout selector. No selection state is kept here: the caller passes the
 * current InputMode and hostOs in and receives choices through callbacks, so the highlight moves
 * only after the caller recomposes with new values. A selected card adds the trackpadDetails
 * illustration, and every card draws its ring with sectionDivider. editDraft is a self-focusing
 * text field, and infoDialog is a width-capped frame with a title row.
 */
package app.androidlink.texts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp

import app.ui.widgets.AppTextField
import components.PanelStyle
import components.SectionHeader
import components.SegmentedSelector
import app.ui.widgets.PressableUtils.rememberClickAction

import graphics.CursorArrow

import app.input.InputMode

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import platform.HostOs

import resources.*

import app.ui.theme.Dimens
import theme.LocalAppColors
import theme.LocalAppLayout
import theme.LocalAppShapes
import theme.LocalDimens
import theme.Sizes
import theme.pressable

/**
 * Text field showing draft, with ownName passed as its fourth positional argument. Each edit goes
 * to onChange and the IME Done key calls onDone. The caller owns draft, so the field shows only
 * what the caller passes back after onChange.
 */
@Composable
fun editDraft(
    draft: String,
    ownName: String,
    onChange: (String) -> Unit,
    onDone: () -> Unit,
) {
    // remember keeps one FocusRequester across recompositions. A new requester on each keystroke's
    // recomposition would no longer match the one the effect below calls.
    val focus = remember { FocusRequester() }

    // The keyboard capitalizes each word and shows a Done action, which the keyboardActions here
    // route to onDone.
    AppTextField(
        draft,
        onChange,
        Modifier
            .fillMaxWidth()
            .focusRequester(focus),
        ownName,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
    )

    // Auto-focus when the field opens.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once each time editDraft enters composition, not on later
        // recompositions from typing. It runs after the focusRequester modifier above is attached,
        // which requestFocus needs.
        focus.requestFocus()
    }
}

/** Shows a label with its value below it on a tinted panel. */
@Composable
fun valueRow(
    label: StringResource,
    value: StringResource,
    modifier: Modifier,
) {
    val uiColors = LocalAppColors.current

    // Clip comes before background so the tint takes the rounded shape. Padding comes after so the
    // tint also covers the padded area.
    Column(
        modifier = modifier
            .clip(LocalAppShapes.current.medium)
            .background(uiColors.panelBackground)
            .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingRegular),
    ) {
        Text(
            text = stringResource(label),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = stringResource(value),
            color = uiColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** Selectable card for one input mode; the selected card also shows an illustration. */
@Composable
fun inputModeOptions(
    mode: InputMode,
    selected: Boolean,
    label: StringResource,
    badge: StringResource,
    description: StringResource,
    icon: DrawableResource,
    onSelect: (InputMode) -> Unit,
) {
    val uiColors = LocalAppColors.current
    val shape = LocalAppShapes.current.large

    // One colour is shared by the icon, the label and, when selected, the description, so a
    // selected card's foreground changes together.
    val contentColor = if (selected) uiColors.selectedContent else MaterialTheme.colorScheme.onSurface

    // clip, background and border all use the same large shape so the fill and outline match.
    // selectable with Role.RadioButton reports the card as a radio option inside the parent's
    // selectableGroup, and a click passes this card's own mode to onSelect. Padding is applied
    // last, so the padded area is part of the clickable, pressable surface.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = Sizes.cardMinHeight)
            .clip(shape)
            .background(if (selected) uiColors.selectedBackground else uiColors.unselectedBackground)
            .border(
                if (selected) Dimens.borderThin else Sizes.hairline,
                if (selected) uiColors.accent else uiColors.outline,
                shape,
            )
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = rememberClickAction("radio") { onSelect(mode) },
            )
            .pressable(shape)
            .padding(Dimens.cardPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingRegular),
    ) {
        // Only the selected card inserts the illustration above its header row, so that card grows
        // taller. heightIn keeps every card at least Sizes.cardMinHeight tall.
        if (selected) {
            trackpadDetails(mode)
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingRegular),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Ring indicator at the start of the header row. It is drawn thicker and in the accent
            // colour when selected.
            sectionDivider(selected)

            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize),
                tint = contentColor,
            )

            // weight(1f) gives the label all leftover row width, which pushes the badge to the
            // row's end.
            Text(
                text = stringResource(label),
                modifier = Modifier.weight(1f),
                color = contentColor,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium,
            )

            // Pill-shaped badge. It is clipped before its background so the tint is rounded, and
            // uses accent colours only on the selected card.
            Text(
                text = stringResource(badge),
                modifier = Modifier
                    .clip(LocalAppShapes.current.pill)
                    .background(if (selected) uiColors.accentContainer else uiColors.surfaceMuted)
                    .padding(horizontal = Dimens.spacingSmall, vertical = Dimens.borderThin),
                color = if (selected) uiColors.accent else uiColors.textSecondary,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // The description sits below the header row and uses the secondary text colour while the
        // card is unselected.
        Text(
            text = stringResource(description),
            color = if (selected) contentColor else uiColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/** Illustration of a screen with a pointer next to the touch surface of the given mode. */
@Composable
fun trackpadDetails(
    mode: InputMode,
) {
    val uiColors = LocalAppColors.current

    // Fixed-height tinted strip split into two equal halves. The left half is an outlined screen
    // with the pointer arrow, and the right half is a muted touch surface with a dot.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(Sizes.illustrationHeight)
            .clip(LocalAppShapes.current.medium)
            .background(uiColors.accentContainer),
    ) {
        // Horizontal padding reuses Dimens.iconSize, and spacingTight separates the two halves.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = Dimens.iconSize, vertical = Dimens.illustrationPadding),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingTight),
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .border(Dimens.borderThin, uiColors.outlineMuted, LocalAppShapes.current.small),
            ) {
                // The arrow is centred, then shifted right by cardPadding and up by borderThick.
                CursorArrow(
                    MaterialTheme.colorScheme.onSurface,
                    Modifier
                        .align(Alignment.Center)
                        .offset(Dimens.cardPadding, -Dimens.borderThick),
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .clip(LocalAppShapes.current.small)
                    .background(uiColors.surfaceMuted),
            ) {
                // The dot marks where the touch rests on the surface.
                val dotPosition = if (mode == InputMode.Trackpad) {
                    // For Trackpad the dot rests near the bottom-start corner, offset right by
                    // iconSize and up by spacingRegular. For any other mode it takes the arrow's
                    // centre alignment and offset. Because both halves have the same weight and
                    // size, that dot then sits at the spot matching the pointer on the screen.
                    Modifier
                        .align(Alignment.BottomStart)
                        .offset(Dimens.iconSize, -Dimens.spacingRegular)
                } else {
                    Modifier
                        .align(Alignment.Center)
                        .offset(Dimens.cardPadding, -Dimens.borderThick)
                }
                // The dot is a circle of pointerDotSize filled with the accent colour at 0.5
                // alpha.
                Box(
                    dotPosition
                        .size(Sizes.pointerDotSize)
                        .background(uiColors.accent.copy(alpha = 0.5f), LocalAppShapes.current.circle),
                )
            }
        }
    }
}

/** Radio indicator of an option card. */
@Composable
fun sectionDivider(
    selected: Boolean,
) {
    val uiColors = LocalAppColors.current

    // Only a border is drawn, with no fill. Selected uses borderThick in the accent colour, and
    // unselected uses borderThin in outlineMuted.
    Box(
        Modifier
            .size(Dimens.iconSize)
            .border(
                if (selected) Dimens.borderThick else Dimens.borderThin,
                if (selected) uiColors.accent else uiColors.outlineMuted,
                LocalAppShapes.current.circle,
            ),
    )
}

/** Page frame with a title bar above the content, limited in width. */
@Composable
fun infoDialog(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
    navigationIcon: @Composable () -> Unit,
    contentMaxWidth: Dp = LocalAppLayout.current.panelMaxWidth,
    actions: @Composable RowScope.() -> Unit,
    leading: @Composable RowScope.() -> Unit = {},
    style: PanelStyle,
    footer: @Composable ColumnScope.() -> Unit,
) {
    val spacing = LocalDimens.current

    // The column is aligned TopCenter and capped at contentMaxWidth, so it is centred when there
    // is more room and fills the width when there is less.
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .widthIn(max = contentMaxWidth)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spacing.spacingMedium),
        ) {
            // The title row runs leading, navigationIcon, the title, then actions. Because the
            // title is weighted, actions stay at the right edge.
            Row(verticalAlignment = Alignment.CenterVertically) {
                leading()
                navigationIcon()
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
                actions()
            }
            // Content and footer share the column with the title row, spaced by spacingMedium.
            content()
            footer()
        }
    }
}

/**
 * Screen of input settings. input decides which card is selected, and onSelect is forwarded to
 * both cards. showExtraGestures adds extra gesture panels. A null onShortcutLayoutChange hides the
 * whole shortcut section, and hostOs picks that section's highlighted segment.
 */
@Composable
fun inputSettingsScreen(
    input: InputMode,
    onSelect: (InputMode) -> Unit,
    modifier: Modifier = Modifier,
    showExtraGestures: Boolean,
    hostOs: HostOs?,
    onShortcutLayoutChange: ((Boolean) -> Unit)?,
) {
    val uiColors = LocalAppColors.current
    val spacing = LocalDimens.current

    Column(
        modifier = modifier.widthIn(max = Sizes.contentMaxWidth),
        verticalArrangement = Arrangement.spacedBy(spacing.spacingMedium),
    ) {
        Text(
            text = stringResource(Res.string.input_mode_intro),
            modifier = Modifier.padding(horizontal = spacing.horizontalPadding),
            color = uiColors.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )

        // selectableGroup lets accessibility treat the two radio-role cards as one set of choices.
        Column(
            modifier = Modifier.selectableGroup(),
            verticalArrangement = Arrangement.spacedBy(spacing.spacingMedium),
        ) {
            // selected is an equality test against input for each card, so at most one card is
            // highlighted.
            inputModeOptions(
                mode = InputMode.Trackpad,
                selected = input == InputMode.Trackpad,
                label = Res.string.input_trackpad_title,
                badge = Res.string.input_trackpad_badge,
                description = Res.string.input_trackpad_description,
                icon = Res.drawable.ic_trackpad,
                onSelect = onSelect,
            )
            inputModeOptions(
                mode = InputMode.Mouse,
                selected = input == InputMode.Mouse,
                label = Res.string.input_mouse_title,
                badge = Res.string.input_mouse_badge,
                description = Res.string.input_mouse_description,
                icon = Res.drawable.ic_mouse,
                onSelect = onSelect,
            )
        }

        SectionHeader(
            stringResource(Res.string.gestures_title),
            contentPadding = PaddingValues(start = spacing.horizontalPadding, top = spacing.spacingSmall),
        )

        // List of (label, value) resource pairs: two basic pairs, plus two extra pairs when
        // showExtraGestures is true. chunked(2) below turns 2 items into one row and 4 into two
        // rows, and an odd count would leave a last row of one.
        val gestures = listOf(
            Res.string.basic_gesture_first_label to Res.string.basic_gesture_first_action,
            Res.string.basic_gesture_second_label to Res.string.basic_gesture_second_action,
        ) + if (showExtraGestures) {
            listOf(
                Res.string.extra_gesture_first_label to Res.string.extra_gesture_first_action,
                Res.string.extra_gesture_second_label to Res.string.extra_gesture_second_action,
            )
        } else {
            emptyList()
        }

        // Two gestures per row.
        gestures.chunked(2).forEach { rowItems ->
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.spacingSmall)) {
                // Each pair destructures into a valueRow weighted 1f, so the panels in a row share
                // its width equally.
                rowItems.forEach { (label, value) ->
                    valueRow(label, value, Modifier.weight(1f))
                }
                // Keep a lone item at half width.
                if (rowItems.size == 1) {
                    // The spacer takes the same 1f weight as the single panel, so that panel gets
                    // half the row.
                    Spacer(Modifier.weight(1f))
                }
            }
        }

        // The shortcut header, text and selector are composed only when a callback exists to
        // receive the choice.
        if (onShortcutLayoutChange != null) {
            SectionHeader(
                stringResource(Res.string.shortcuts_title),
                contentPadding = PaddingValues(start = spacing.horizontalPadding, top = spacing.spacingSmall),
            )
            Text(
                text = stringResource(Res.string.shortcuts_description),
                modifier = Modifier.padding(horizontal = spacing.horizontalPadding),
                color = uiColors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The highlighted index is 1 when hostOs is Mac and 0 otherwise, including when it is
            // null. Picking index 1 calls onShortcutLayoutChange(true) and index 0 calls it with
            // false. The highlight is recomputed from hostOs, not from the last pick.
            SegmentedSelector(
                listOf(
                    stringResource(Res.string.shortcut_layout_pc),
                    stringResource(Res.string.shortcut_layout_mac),
                ),
                if (hostOs == HostOs.Mac) 1 else 0,
                { index -> onShortcutLayoutChange(index == 1) },
                fillWidth = true,
            )
        }
    }
}
