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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.androidlink.mac.KeyboardChoice
import app.androidlink.strings.RemotePinStrings
import app.androidlink.strings.StringResourceSupplier
import app.androidlink.strings.StringResources3
import app.remote.screen.RemoteScreenUiState
import app.ui.theme.Dimens
import app.ui.theme.LayoutSizes
import app.ui.theme.LocalThemeShapes
import app.ui.widgets.SectionCard
import app.util.KeyboardChooser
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

/** The keyboard choice (the phone's own or the Mac's, MessagingUtils' KeyboardChooser); a pick shows that keyboard. */
@Composable
fun KeyboardMenu(state: RemoteScreenUiState, onEvent: (RemoteScreenEvent) -> Unit, onDismiss: () -> Unit) {
    KeyboardChooser(state.keyboardChoice) { choice ->
        onDismiss()
        onEvent(RemoteScreenEvent.ChooseKeyboard(choice))
    }
}

/** The bar's menu: the Mac's sound on the phone ([sound] null when the stream has none), stats, settings and Stop. */
@Composable
fun ToggleMenu(sound: Boolean?, onEvent: (RemoteScreenEvent) -> Unit, onDismiss: () -> Unit) {
    fun pick(event: RemoteScreenEvent) {
        onDismiss()
        onEvent(event)
    }
    MenuCard {
        if (sound != null) {
            MenuRow(stringResource(RemotePinStrings(if (sound) 24 else 23).invoke() as StringResource), false) { pick(RemoteScreenEvent.ToggleSound) }
        }
        MenuRow(stringResource(StringResourceSupplier(0).invoke() as StringResource), false) { pick(RemoteScreenEvent.OpenStats) }
        MenuRow(stringResource(RemotePinStrings(26).invoke() as StringResource), false) { pick(RemoteScreenEvent.OpenSettings) }
        MenuRow(stringResource(StringResourceSupplier(1).invoke() as StringResource), false) { pick(RemoteScreenEvent.Stop) }
    }
}

/** The two keyboards as radio rows: the phone's (Android) and the Mac's. */
@Composable
fun ColumnScope.KeyboardChoiceOptions(chosen: KeyboardChoice, onChoose: (KeyboardChoice) -> Unit) {
    RadioOption(KeyboardChoice.Android, chosen, StringResources3.androidLabel(), StringResources3.androidDescription.value, "A", onChoose)
    @Suppress("UNCHECKED_CAST")
    RadioOption(KeyboardChoice.Mac, chosen, StringResources3.macLabel(), (StringResources3.remoteString4 as Lazy<StringResource>).value, "\u2318", onChoose)
}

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
