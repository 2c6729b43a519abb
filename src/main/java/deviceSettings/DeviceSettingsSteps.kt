/*
 * Lays out the permission screen's two numbered steps as settings rows with lazily loaded title
 * and body strings, marking active the row whose step matches the state, and supplies the button
 * that opens the system settings.
 */
package deviceSettings

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.androidlink.strings.AccessPromptStringProvider
import app.androidlink.strings.Res
import app.androidlink.strings.open_settings
import app.ui.widgets.SettingsRow
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Each resource is fetched once, when first read, by the provider's numeric kind; the cast throws
 * if the provider gives anything but a StringResource.
 */
private val stepRestricted by lazy { AccessPromptStringProvider(20).invoke() as StringResource }
private val stepRestrictedBody by lazy { AccessPromptStringProvider(21).invoke() as StringResource }
private val stepAccess by lazy { AccessPromptStringProvider(17).invoke() as StringResource }
private val stepAccessBody by lazy { AccessPromptStringProvider(18).invoke() as StringResource }

/**
 * The two steps of the permission screen, in order: allow restricted settings, then turn on the
 * access. The step the bottom button leads to is marked active.
 */
@Composable
fun DeviceSettingsSteps(state: DeviceSettingsUiState) {
    Column {
        // Exactly one row is active, since the state always holds one of the two steps.
        SettingsStepRow(1, stepRestricted, stepRestrictedBody, state.allowRestricted == SettingsStep.AllowRestrictedSettings)
        SettingsStepRow(2, stepAccess, stepAccessBody, state.allowRestricted == SettingsStep.TurnOnAccess)
    }
}

@Composable
private fun SettingsStepRow(number: Int, title: StringResource, body: StringResource, current: Boolean) {
    // The step number fills the leading slot; the trailing slot stays empty.
    SettingsRow(
        active = current,
        leading = { Text("$number", style = MaterialTheme.typography.titleMedium) },
        trailing = null,
    ) {
        Text(stringResource(title), style = MaterialTheme.typography.titleSmall)
        Text(stringResource(body), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The text button that opens the system settings. */
@Composable
fun OpenSettingsAction(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(Res.string.open_settings)) }
}
