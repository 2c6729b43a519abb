package onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.R
import app.androidlink.strings.DeviceOnboardingStringSupplier
import app.androidlink.strings.DeviceStrings2
import app.androidlink.strings.DevicesDisclosureStrings
import app.androidlink.strings.DisclosureDisplayStrings
import app.db.DeviceRole
import deviceSettings.DeviceSettingsContent
import deviceSettings.DeviceSettingsUiState
import deviceSettings.SettingsStep
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** The onboarding page [state] holds, a title, its text and its buttons. */
@Composable
fun OnboardingScreen(state: OnboardingUiState, actions: OnboardingActions) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        when (val page = state.page) {
            is WelcomePage -> {
                Text(androidx.compose.ui.res.stringResource(R.string.app_name), style = MaterialTheme.typography.titleLarge)
                page.account?.let { Text(it.email) }
                Button(onClick = actions.start) { Text(stringResource(device2(16))) }
            }
            is NamingPage -> {
                Text(stringResource(device2(if (state.profile == DeviceRole.Phone) 21 else 10)), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(onboarding(18)))
                TextField(
                    value = page.name,
                    onValueChange = actions.nameChanged,
                    label = { Text(stringResource(onboarding(-1))) },
                    isError = page.error,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                Button(onClick = actions.nameDone) { Text(stringResource(device2(16))) }
            }
            is PairingPage -> Text(stringResource(onboarding(7)), style = MaterialTheme.typography.titleLarge)
            is LinkedPage -> {
                Text(stringResource(display(4)), style = MaterialTheme.typography.titleLarge)
                Text(page.device.name)
            }
            NotificationsPage -> {
                Text(stringResource(display(5)), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(disclosure(13)))
                Button(onClick = actions.turnOnNotifications) { Text(stringResource(onboarding(12))) }
                TextButton(onClick = actions.skipNotifications) { Text(stringResource(onboarding(9))) }
            }
            // Android blocks the access until restricted settings are allowed on the app's info page: the permission screen's steps.
            NotificationsBlockedPage -> DeviceSettingsContent(DeviceSettingsUiState(SettingsStep.AllowRestrictedSettings), actions.skipNotifications, { step ->
                if (step == SettingsStep.AllowRestrictedSettings) actions.openAppInfo() else actions.turnOnNotifications()
            })
            is DonePage -> {
                Text(stringResource(device2(4)), style = MaterialTheme.typography.titleLarge)
                Text(page.device.name)
                Button(onClick = actions.finish) { Text(stringResource(device2(16))) }
            }
        }
    }
}

private fun onboarding(index: Int) = DeviceOnboardingStringSupplier(index).invoke() as StringResource
private fun device2(index: Int) = DeviceStrings2(index).invoke() as StringResource
private fun display(index: Int) = DisclosureDisplayStrings(index).invoke() as StringResource
private fun disclosure(index: Int) = DevicesDisclosureStrings(index).invoke() as StringResource
