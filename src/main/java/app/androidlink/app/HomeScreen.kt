package app.androidlink.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.androidlink.R
import app.androidlink.ui.MainScreen
import app.ui.theme.LocalDimens
import app.ui.widgets.ActionButton
import app.ui.widgets.ButtonStyle
import camera.CameraSupport
import layout.ReconnectingScreen
import layout.SafeArea
import onboarding.DeviceOnboarding
import app.compose.lambdas.DeviceOnboardingActions
import app.compose.lambdas.DeviceOnboardingUiState
import onboarding.PendingDevice
import session.MainUiState
import setup.SetupTarget

/**
 * Wallpaper content of the home screen: the reconnecting screen while reconnecting, the onboarding
 * flow while a device is pending, and the main screen otherwise.
 */
fun HomeScreen(
    state: AppGraph,
    navigator: ScreenNavigator,
    deviceState: State<PendingDevice?>,
    reconnecting: State<Boolean>,
    remoteState: State<MainUiState>,
    settingsVisible: State<Boolean>,
    cameraCallback: CameraSupport?,
): @Composable BoxScope.() -> Unit = {
    SafeArea {
        // Read once into a local so the null check smart-casts and every branch sees the same
        // value.
        val device = deviceState.value
        // Reconnecting takes priority, so a pending device is not shown until reconnecting ends.
        if (reconnecting.value) {
            ReconnectingScreen(state)
        } else if (device != null) {
            // Of the onboarding actions only the ninth is bound, to cancel reconnecting; the
            // others are empty lambdas.
            DeviceOnboarding(
                DeviceOnboardingUiState(SetupTarget.Device, device),
                DeviceOnboardingActions(
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    state.reconnector::cancelReconnecting,
                    {},
                ),
                null,
            )
            // Keeps settings reachable during onboarding, pinned to the top end with the screen
            // padding.
            ActionButton(
                text = stringResource(R.string.action_settings),
                onClick = navigator::showSettings,
                modifier = Modifier.align(Alignment.TopEnd).padding(LocalDimens.current.screenPadding),
                style = ButtonStyle.Elevated,
            )
        } else {
            // Shown only when not reconnecting and no device is pending.
            MainScreen(
                screen = remoteState.value.screen,
                onShowSettings = navigator::showSettings,
                onShowAbout = navigator::showAbout,
                onExtend = state.sessionTimer::extend,
                onLeave = navigator::leaveApp,
                primaryFeature = state.primaryFeature,
                // The link status is only handed over while it should be visible.
                linkStatus = state.linkStatus.takeIf { settingsVisible.value },
                deviceHome = state.deviceHome,
                onExtendWith = state.sessionTimer::extend,
                messages = state.messages,
                secondaryFeature = state.secondaryFeature,
                // Cameras can only be opened when camera support is available.
                onShowCameras = (navigator::showCameras).takeIf { cameraCallback != null },
            )
        }
    }
}
