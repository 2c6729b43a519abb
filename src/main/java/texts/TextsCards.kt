/*
 * Two composable blocks for the texts settings, each drawn from its arguments and keeping no state
 * of its own. The first explains restricted settings and offers a button that sends OpenAppInfo.
 * The second lists the Mac's drafts and "to finish" items with their action buttons. Every tap
 * only reports a TextsEvent through onEvent, so whoever handles onEvent decides what actually
 * happens. Each label is looked up through the string helper below.
 */
package texts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.androidlink.settings.ui.TextsEvent
import app.androidlink.settings.ui.drawRow
import app.androidlink.strings.Res
import app.androidlink.strings.StringResources6
import app.androidlink.strings.open_settings
import app.androidlink.texts.TextsUiState
import app.ui.theme.Dimens
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import app.androidlink.actions.DispatchLambda

/**
 * Forces the lazy and casts its value, so a lazy holding anything other than a StringResource
 * throws ClassCastException during composition.
 */
private fun string(lazy: Lazy<*>): StringResource = lazy.value as StringResource

/**
 * Android holds the texts permissions back as restricted settings: the way to allow them goes
 * through the app's info page.
 */
@Composable
fun SimSettingsBlock(horizontalPadding: Dp, dim: Dimens, onEvent: (TextsEvent) -> Unit) {
    // The horizontal padding comes from the caller, while the vertical padding comes from the
    // passed dimension set's rowPadding.
    Column(Modifier.padding(horizontal = horizontalPadding, vertical = dim.rowPadding)) {
        Text(stringResource(string(StringResources6.statsTouchInput7)), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(string(StringResources6.statsTouchInput6)), style = MaterialTheme.typography.bodyMedium)
        // The button only emits the event; opening the app's info page is left to the handler of
        // onEvent.
        TextButton(onClick = { onEvent(TextsEvent.OpenAppInfo) }) {
            Text(stringResource(Res.string.open_settings))
        }
    }
}

/** The Mac's drafts and its "to finish" items, each to discard, keep or finish. */
@Composable
fun ExtraCardBlocks(state: TextsUiState, onEvent: (TextsEvent) -> Unit) {
    Column {
        Text(stringResource(string(StringResources6.statsStreamingText26)), Modifier.padding(Dimens.rowPadding), style = MaterialTheme.typography.titleMedium)
        // Only drafts are checked, so this hint can still appear above a list of "to finish"
        // items.
        if (state.drafts.isEmpty()) {
            Text(stringResource(string(StringResources6.statsStreamingText27)), Modifier.padding(Dimens.hintPadding))
        }
        for (draft in state.drafts) {
            // A DispatchLambda of kind 12 over onEvent and this draft is made anew on each
            // recomposition, and the button just invokes it.
            val discard = DispatchLambda(12, onEvent, draft)
            drawRow(draft.person, draft.body) {
                TextButton(onClick = { discard() }) {
                    Text(stringResource(string(StringResources6.statsStreamingText25)))
                }
            }
        }
        // Keep and Finish carry the item's id, so handlers find items by id rather than by their
        // position in the list.
        for (item in state.toFinish) {
            drawRow(item.person, item.body) {
                TextButton(onClick = { onEvent(TextsEvent.Keep(item.id)) }) {
                    Text(stringResource(string(StringResources6.statsTouchInput1)))
                }
                TextButton(onClick = { onEvent(TextsEvent.Finish(item.id)) }) {
                    Text(stringResource(string(StringResources6.statsTouchInput13)))
                }
            }
        }
    }
}
