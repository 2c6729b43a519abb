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

/** The feature setup step (compose/lambdas Setup): the linked computer's features, then the permissions they need. */
data class SetupPage(val setup: app.androidlink.dispatch.FeatureSettings) : OnboardingPage

/** The page shown, worded for this device's [profile]. */
data class OnboardingUiState(val profile: DeviceRole, val page: OnboardingPage)

/** What the pages' controls do. */
class OnboardingActions(
    /** The account step's events (account/ui/AccountEvent: sign in, cancel it), as compose/lambdas/AccountEventDispatcher sends them. */
    @JvmField val onAccount: (Any?) -> Unit,
    val nameChanged: (String) -> Unit,
    val nameDone: () -> Unit,
    val turnOnNotifications: () -> Unit,
    val skipNotifications: () -> Unit,
    val openAppInfo: () -> Unit,
    val finish: () -> Unit,
    val close: () -> Unit,
    val cancelReconnecting: () -> Unit,
    val start: () -> Unit,
    /** The feature setup step's events (app.compose.lambdas.Setup), which coroutine/SetupEventHandler applies. */
    val setup: (app.androidlink.access.ui.FeatureSetupEvent) -> Unit = {},
    /** The pairing step's pick of a method (PairingStep.options). */
    val onOptionSelected: (String) -> Unit = {},
) {
    /** The account form's events: the account step's. */
    val onAccountEvent: (Any?) -> Unit get() = onAccount

    /** The pairing step's continue: starts pairing. */
    val onContinue: () -> Unit get() = start
}
