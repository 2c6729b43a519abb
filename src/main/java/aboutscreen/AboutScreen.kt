/*
 * Draws the about screen: a back button, the title, an optional subtitle, the version and build
 * lines, one text button per action, and the terms label. AboutScreen builds the action list from
 * the UI state and hands it to AboutSection. AboutSection maps each action to its label and raises
 * onEvent when the button is tapped. Labels come from string provider objects that text() turns
 * into resources.
 */
@file:JvmName("AboutScreenKt")

package aboutscreen

import about.AboutAction
import about.AboutUiState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.strings.AccessPromptStringProvider
import app.androidlink.strings.AccessStringProvider
import app.androidlink.strings.AccountPermissionStrings
import app.androidlink.strings.ResourceEntryFactory
import app.markdown.blocks.TermsAndPrivacyLabel
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.back

/**
 * Calls the provider and casts its result; a provider returning anything but a StringResource
 * throws ClassCastException.
 */
private fun text(strings: () -> Any?): StringResource = strings() as StringResource

/** The app's version and build, as [AboutUiState] fixes them. */
const val VERSION = "1.0.5"
const val BUILD = 1005

/**
 * The about screen: [title] (or the about title), [subtitle], the version and build, a button per
 * action (Log, Website, Licences, and Email when [AboutUiState.canEmail]) and the Terms and Privacy
 * links; [onClick] goes back.
 */
@Composable
fun AboutScreen(uiState: AboutUiState, onEvent: (AboutAction) -> Unit, modifier: Modifier, onClick: () -> Unit, title: String?, subtitle: String?) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onClick) { Text(stringResource(Res.string.back)) }
        // A null title falls back to provider 7's string.
        Text(title ?: stringResource(text(AccessPromptStringProvider(7))), style = MaterialTheme.typography.titleLarge)
        if (subtitle != null) Text(subtitle)
        // Label, a space, then VERSION, e.g. "<label> 1.0.5".
        Text(stringResource(text(AccessPromptStringProvider(19))) + " " + VERSION)
        Text(stringResource(text(AccountPermissionStrings(1))) + " " + BUILD)
        @Suppress("UNCHECKED_CAST")
        val actions = (uiState.actions as List<AboutAction>) + if (uiState.canEmail) listOf(AboutAction.Email) else emptyList()
        // The caller's modifier styles only the outer column; the section gets a plain Modifier.
        AboutSection(actions, onEvent, Modifier)
        TermsAndPrivacyLabel()
    }
}

/** A button per [items] action (Log, Website, Licences, Email), each raising [onEvent]. */
@Composable
fun AboutSection(items: List<AboutAction>, onEvent: (AboutAction) -> Unit, modifier: Modifier) {
    Column(modifier) {
        for (action in items) {
            // Each button's lambda captures its own loop action.
            TextButton(onClick = { onEvent(action) }) {
                Text(
                    stringResource(
                        when (action) {
                            AboutAction.ShowLog -> text(AccessStringProvider(25))
                            AboutAction.Website -> text(AccountPermissionStrings(25))
                            AboutAction.Licences -> text(AccessStringProvider(13))
                            AboutAction.Email -> text(ResourceEntryFactory(17))
                        },
                    ),
                )
            }
        }
    }
}
