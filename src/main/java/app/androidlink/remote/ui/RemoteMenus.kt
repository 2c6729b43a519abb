package app.androidlink.remote.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.androidlink.handlers.SelectionHandler
import app.androidlink.mac.KeyboardChoice
import app.androidlink.strings.RemotePinStrings
import app.androidlink.strings.StringResourceSupplier
import app.androidlink.strings.StringResources3
import app.remote.screen.PlatformPickerPanel
import app.remote.screen.RemoteScreenEventAction
import app.remote.screen.RemoteScreenUiState
import app.ui.theme.Dimens
import app.ui.theme.LayoutSizes
import app.ui.theme.LocalThemeShapes
import app.ui.widgets.SectionCard
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** The menus that the remote screen bar's pickers (PickerComposablesKt) open in their popups. */

/** The Mac's displays, the shown one marked; picking another starts it, any pick closes the menu. */
@Composable
fun DisplayMenu(state: RemoteScreenUiState, onEvent: (RemoteScreenEvent) -> Unit, onDismiss: () -> Unit) {
    MenuCard {
        state.displays.forEachIndexed { index, display ->
            MenuRow(display.toString(), index == state.display) {
                onDismiss()
                if (index != state.display) onEvent(RemoteScreenEvent.ChooseDisplay(index))
            }
        }
    }
}

/**
 * The keyboard choice (the phone's own or the Mac's) in remote/screen's PlatformPickerPanel; a pick
 * (SelectionHandler's kind 2) closes the menu and shows that keyboard.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun KeyboardMenu(state: RemoteScreenUiState, onEvent: (RemoteScreenEvent) -> Unit, menu: MutableState<Boolean>) {
    PlatformPickerPanel(state.keyboardChoice, SelectionHandler(2, onEvent as (Any?) -> Unit, menu as MutableState<Any?>))
}

/**
 * The bar's menu: the Mac's sound on the phone ([sound] null when the stream has none), stats, settings and Stop.
 * The sound, stats and settings rows are RemoteScreenEventAction's kinds 3, 5 and 6 (the menu closes, then the event).
 */
@Composable
fun ToggleMenu(sound: Boolean?, onEvent: (RemoteScreenEvent) -> Unit, menu: MutableState<Boolean>) {
    @Suppress("UNCHECKED_CAST")
    val send = onEvent as (Any?) -> Any?
    MenuCard {
        if (sound != null) {
            MenuRow(stringResource(RemotePinStrings(if (sound) 24 else 23).invoke() as StringResource), false) { RemoteScreenEventAction(3, send, menu).invoke() }
        }
        MenuRow(stringResource(StringResourceSupplier(0).invoke() as StringResource), false) { RemoteScreenEventAction(5, send, menu).invoke() }
        MenuRow(stringResource(RemotePinStrings(26).invoke() as StringResource), false) { RemoteScreenEventAction(6, send, menu).invoke() }
        MenuRow(stringResource(StringResourceSupplier(1).invoke() as StringResource), false) {
            menu.value = false
            onEvent(RemoteScreenEvent.Stop)
        }
    }
}

/** The two keyboards as radio rows (OptionGroup's content): the phone's (Android) and the Mac's. */
@Composable
fun ColumnScope.KeyboardChoiceOptions(chosen: KeyboardChoice, onChoose: (KeyboardChoice) -> Unit) {
    PlatformEntry(KeyboardChoice.Android, chosen, StringResources3.androidLabel(), StringResources3.androidDescription.value, "A", onChoose)
    PlatformEntry(KeyboardChoice.Mac, chosen, StringResources3.macLabel(), StringResources3.macDescription.value, "\u2318", onChoose)
}

/** One keyboard choice of remote/screen's PlatformPickerPanel: [choice]'s radio row, marked when it is [chosen]. */
@Composable
fun ColumnScope.PlatformEntry(
    choice: KeyboardChoice,
    chosen: KeyboardChoice,
    label: StringResource,
    description: StringResource,
    glyph: String,
    onChoose: (KeyboardChoice) -> Unit,
) = RadioOption(choice, chosen, label, description, glyph, onChoose)

/**
 * The bar's pickers in the width it has: the display, keyboard and menu pickers in a row, or,
 * narrower than the row needs, the Mac's tab (dragged along the top, [onTabMoved] gets where it ends).
 */
@Composable
fun EventListLayout(state: RemoteScreenUiState, maxWidth: Dp, onEvent: (RemoteScreenEvent) -> Unit, onTabMoved: (Float) -> Unit) {
    if (maxWidth < 240.dp) {
        MacTab(state.macName, state.tabAt, { onEvent(RemoteScreenEvent.OpenPill) }, onTabMoved, Modifier, state.pillVisible)
        return
    }
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LayoutSizes.spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Narrow, the pickers drop their dropdown marks (the keyboard button then marks a chosen Mac keyboard with ⌘).
        val roomy = maxWidth >= 300.dp
        EventRow(state, onEvent, roomy)
        ShortcutRow(state, onEvent, roomy, maxWidth >= 480.dp)
        ToggleSection(onEvent, state.sound)
    }
}

@Composable
private fun MenuCard(content: @Composable ColumnScope.() -> Unit) {
    val padding = LayoutSizes.paddingSmall
    SectionCard(
        Modifier.widthIn(max = Dimens.menuMaxWidth),
        LocalThemeShapes.current.menu,
        PaddingValues(padding),
        content,
    )
}

@Composable
private fun MenuRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().heightIn(min = Dimens.controlSize)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = LayoutSizes.paddingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            style = if (selected) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyLarge,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
    }
}
