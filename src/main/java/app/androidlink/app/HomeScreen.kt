/*
 * Chooses what the home screen shows from two Compose State values. Their .value is read inside
 * the lambda, so the content recomposes when either changes. The reconnecting flag is checked
 * before the pending device. The onboarding branch also gets a settings button that opens settings
 * through the navigator.
 */
package app.androidlink.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.androidlink.R
import app.androidlink.phonehome.PhoneHomeScreen
import app.ui.theme.LocalDimens
import app.ui.widgets.ActionButton
import app.ui.widgets.ButtonStyle
import layout.ReconnectingScreen
import design.SafeArea
import onboarding.OnboardingScreen
import onboarding.OnboardingUiState

/**
 * Wallpaper content of the home screen: the reconnecting screen while reconnecting, the onboarding
 * flow while a device is pending (its page), and the phone-home dashboard otherwise.
 */
fun HomeScreen(
    state: ScreenModels,
    navigator: ScreenNavigator,
    deviceState: State<OnboardingUiState?>,
    reconnecting: State<Boolean>,
): @Composable BoxScope.() -> Unit = {
    SafeArea {
        // Reading the value once into a local lets the null check below smart-cast it for
        // OnboardingScreen.
        val device = deviceState.value
        // Reconnecting wins: with reconnecting true and a device pending, only the reconnecting
        // screen shows.
        if (reconnecting.value) {
            ReconnectingScreen(state)
        } else if (device != null) {
            OnboardingScreen(device, state.linkSetup.actions)
            // Declared after the onboarding content in the same box, so it is drawn above it at
            // the top end, inset by the theme's screen padding.
            ActionButton(
                text = stringResource(R.string.action_settings),
                onClick = navigator::showSettings,
                modifier = Modifier.align(Alignment.TopEnd).padding(LocalDimens.current.screenPadding),
                style = ButtonStyle.Elevated,
            )
        } else {
            PhoneHomeScreen(state.activity)
        }
    }
}
