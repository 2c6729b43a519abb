package onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.androidlink.strings.DeviceOnboardingStringSupplier
import app.androidlink.strings.DisclosureDisplayStrings
import app.compose.lambdas.AccountState
import app.compose.lambdas.DeviceOnboardingUiState
import app.compose.lambdas.ItemState
import app.compose.lambdas.SignIn
import app.compose.lambdas.Setup
import app.compose.lambdas.drawItemState
import app.db.DeviceRole
import deviceSettings.DeviceSettingsContent
import deviceSettings.DeviceSettingsUiState
import deviceSettings.SettingsStep
import devices.DeviceKind
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The onboarding page [state] holds: the device onboarding's steps (compose/lambdas drawItemState)
 * for Welcome (the account step), naming, the feature setup, notifications and done; the pages it has no step for here.
 */
@Composable
fun OnboardingScreen(state: OnboardingUiState, actions: OnboardingActions) {
    when (val page = state.page) {
        is PairingPage -> Text(stringResource(onboarding(7)), style = MaterialTheme.typography.titleLarge)
        is LinkedPage -> Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(display(4)), style = MaterialTheme.typography.titleLarge)
            Text(page.device.name)
        }
        // Android blocks the access until restricted settings are allowed on the app's info page: the permission screen's steps.
        NotificationsBlockedPage -> DeviceSettingsContent(DeviceSettingsUiState(SettingsStep.AllowRestrictedSettings), actions.skipNotifications, { step ->
            if (step == SettingsStep.AllowRestrictedSettings) actions.openAppInfo() else actions.turnOnNotifications()
        })
        else -> {
            val step = if (page is WelcomePage) AccountState(SignIn(page.account)) else if (page is SetupPage) Setup(page.setup) else page as ItemState
            val kind = if (state.profile == DeviceRole.Phone) DeviceKind.Phone else DeviceKind.Tablet
            drawItemState(DeviceOnboardingUiState(kind, step), actions)
        }
    }
}

private fun onboarding(index: Int) = DeviceOnboardingStringSupplier(index).invoke() as StringResource
private fun display(index: Int) = DisclosureDisplayStrings(index).invoke() as StringResource
