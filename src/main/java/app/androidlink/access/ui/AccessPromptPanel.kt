package app.androidlink.access.ui

import access.AccessRequest
import access.message.AccessState
import access.message.Feature
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.androidlink.strings.AccessPromptStringProvider
import app.androidlink.strings.AccessStringProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The prompt for a Mac's access ask: the feature, the Mac, and allow once / allow always / deny.
 * A feature the user declined before offers "Ask again" in place of allow once.
 */
@Composable
fun AccessPromptPanel(request: AccessRequest, onEvent: (AccessPromptEvent) -> Unit) {
    Column {
        Text(stringResource(title(request.feature)), style = MaterialTheme.typography.titleMedium)
        Text(request.macName, style = MaterialTheme.typography.bodyMedium)
        Row {
            val once = if (request.state == AccessState.Declined) 9 else 19
            TextButton(onClick = { onEvent(AccessPromptEvent.AllowOnce) }) { Text(stringResource(string(once))) }
            TextButton(onClick = { onEvent(AccessPromptEvent.AllowAlways) }) { Text(stringResource(string(18))) }
            TextButton(onClick = { onEvent(AccessPromptEvent.Deny) }) { Text(stringResource(prompt(3))) }
        }
    }
}

private fun string(index: Int) = AccessStringProvider(index).invoke() as StringResource

private fun prompt(index: Int) = AccessPromptStringProvider(index).invoke() as StringResource

/** The prompt's title per feature (AccessPromptStringProvider); features without one get the plain access title. */
private fun title(feature: Feature): StringResource = prompt(
    when (feature) {
        Feature.Mirror -> 15
        Feature.Extend -> 9
        Feature.Camera -> 5
        Feature.Files -> 10
        Feature.Clipboard -> 6
        Feature.Notifications -> 16
        Feature.Calls -> 4
        Feature.Input -> 11
        Feature.Sound -> 13
        Feature.Texts, Feature.Find -> 22
    },
)
