/*
 * Draws the texts settings card bodies from one TextsUiState: the reading and sending switches,
 * the default texts app row, the SIM picker and the texts left to finish. Each composable only
 * reads state and hands user choices to the given callback, so nothing on screen changes until the
 * owner of the state applies the event. textsString casts a lazily held value to StringResource,
 * so each table entry it reads must hold one or the cast throws ClassCastException.
 */
package app.androidlink.texts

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
import app.androidlink.strings.StringResources6
import app.ui.theme.Dimens
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import widgets.SwitchRow
import widgets.TextOptionRow
import app.androidlink.actions.DispatchLambda

/** A texts string from the string tables (strings_texts). */
internal fun textsString(lazy: Lazy<*>): StringResource = lazy.value as StringResource

/** Texts on the Mac and sending from the Mac, then the SIM that texts go out on. */
@Composable
fun TextsComposable(state: TextsUiState, onEvent: (TextsEvent) -> Unit, horizontalPadding: Dp, dim: Dimens) {
    Column {
        SwitchRow(
            stringResource(textsString(StringResources6.statsTouchInput2)),
            stringResource(textsString(StringResources6.statsTouchInput3)),
            state.reading,
            { onEvent(TextsEvent.ReadingChanged(it)) },
        )
        // Sending needs the texts on the Mac first.
        SwitchRow(
            stringResource(textsString(StringResources6.statsTouchInput8)),
            stringResource(textsString(StringResources6.statsTouchInput9)),
            state.sending,
            { onEvent(TextsEvent.SendingChanged(it)) },
            enabled = state.reading,
        )
        // Copied to a local so the smart cast to non-null holds inside the lambdas; the row and
        // its button show only when a default texts app is known.
        val app = state.appName
        if (app != null) {
            drawRow(stringResource(textsString(StringResources6.statsTouchInput4)), app) {
                TextButton(onClick = { onEvent(TextsEvent.OpenAppInfo) }) { Text(app) }
            }
        }
    }
}

/** The SIMs to send from; shown when the phone has more than one. */
@Composable
fun CardBlocks(state: TextsUiState, onEvent: (TextsEvent) -> Unit) {
    Column {
        Text(
            stringResource(textsString(StringResources6.statsTouchInput12)),
            Modifier.padding(Dimens.rowPadding),
            style = MaterialTheme.typography.titleMedium,
        )
        // The hint shows only with two or more SIMs, while the title above always shows, even with
        // no SIMs.
        if (state.sims.size > 1) {
            Text(stringResource(textsString(StringResources6.statsTouchInput10)), Modifier.padding(Dimens.hintPadding))
        }
        // With no SIM chosen, the first one is used.
        val chosen = state.sim ?: state.sims.firstOrNull()?.simId
        for (sim in state.sims) {
            // A separate callback is built for each SIM and runs only when that row is tapped.
            val select = DispatchLambda(11, onEvent, sim)
            // Example: SIMs with ids 3 and 5 and no saved sim give chosen 3, so only the first row
            // is marked; with no SIMs, chosen is null and no rows are drawn.
            TextOptionRow(sim.simId == chosen, sim.label + " · " + sim.carrier, { select() })
        }
    }
}

/** The texts the Mac left to finish, kept 90 days. */
@Composable
fun HeroPanelContent(state: TextsUiState, dim: Dimens, horizontalPadding: Dp) {
    Column(Modifier.padding(horizontal = horizontalPadding, vertical = dim.rowPadding)) {
        Text(stringResource(textsString(StringResources6.statsTouchInput13)), style = MaterialTheme.typography.titleMedium)
        // The empty-list string is shown when nothing waits to be finished; otherwise the other
        // string heads the items listed below.
        Text(
            stringResource(textsString(if (state.toFinish.isEmpty()) StringResources6.statsTouchInput15 else StringResources6.statsTouchInput14)),
            style = MaterialTheme.typography.bodyMedium,
        )
        for (item in state.toFinish) {
            // Each item shows person then body, cut to two lines.
            Text(item.person + ": " + item.body, maxLines = 2, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
