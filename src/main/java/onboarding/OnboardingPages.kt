package onboarding

import app.androidlink.account.Account
import app.compose.lambdas.ItemState
import app.db.DeviceRole
import app.db.LinkPeer

/** One page of the device onboarding. */
sealed interface OnboardingPage

data class WelcomePage(val account: Account?) : OnboardingPage

data class NamingPage(val name: String, val error: Boolean) : OnboardingPage, ItemState

/** Looking for the computer; [progress] is 1 once it linked. */
data class PairingPage(val progress: Float) : OnboardingPage

data class LinkedPage(val device: LinkPeer) : OnboardingPage

data object NotificationsPage : OnboardingPage, ItemState

data object NotificationsBlockedPage : OnboardingPage

data class DonePage(val device: LinkPeer, val granted: Boolean) : OnboardingPage, ItemState

/** The page shown, worded for this device's [profile]. */
data class OnboardingUiState(val profile: DeviceRole, val page: OnboardingPage)

/** What the pages' controls do. */
class OnboardingActions(
    val signIn: (Any?) -> Unit,
    val nameChanged: (String) -> Unit,
    val nameDone: () -> Unit,
    val turnOnNotifications: () -> Unit,
    val skipNotifications: () -> Unit,
    val openAppInfo: () -> Unit,
    val finish: () -> Unit,
    val close: () -> Unit,
    val cancelReconnecting: () -> Unit,
    val start: () -> Unit,
    /** The feature setup step's events (app.compose.lambdas.Setup); this onboarding shows no such step. */
    val setup: (app.androidlink.access.ui.FeatureSetupEvent) -> Unit = {},
)
