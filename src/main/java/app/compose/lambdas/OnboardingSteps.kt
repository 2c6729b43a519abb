/*
 * Composable pieces of the onboarding steps, plus the account, extending and failure step states
 * they render. Each icon here is a filled circle in the theme's primary color, differing only in
 * size. Button and label texts come from numbered string suppliers whose result is cast to
 * StringResource. Taps go to the OnboardingActions passed in: continuing calls `start`, name edits
 * call `nameChanged`, and signing in goes through an AccountEventDispatcher whose kind follows the
 * sign-in's loading flag.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.androidlink.account.Account
import app.androidlink.strings.AccountStringLookup
import app.androidlink.strings.DeviceStrings2
import app.androidlink.strings.DevicesDisclosureStrings
import app.androidlink.strings.DeviceOnboardingStringSupplier
import components.ActionButton
import onboarding.NamingPage
import onboarding.OnboardingActions
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** The account step: the signed-in [account], if any, and how signing in goes. */
data class AccountState(val account: SignIn) : ItemState

/** The account step's sign-in: its [session], and an explicit [statusMessage] or the flags that pick one. */
data class SignIn(
    val session: Account?,
    val statusMessage: String? = null,
    val isLoading: Boolean = false,
    val isOffline: Boolean = false,
    val hasError: Boolean = false,
)

/** The extended display starting, with the code the Mac shows. */
data class ExtendingStartsState(val authCode: String) : ItemState

/** Linking with the Mac [name] failed, for [reason] when it is known. */
data class FailureState(val reason: String?, val name: String, val useAltMessage: Boolean = false) : ItemState

/**
 * Every icon composable below delegates here; it defaults to 48 dp when no size is given.
 */
@Composable
private fun Dot(size: Dp = 48.dp) {
    // The size is set before the background, so the circle fills exactly the given square.
    Box(Modifier.size(size).background(MaterialTheme.colorScheme.primary, CircleShape))
}

/**
 * A phone gets 64 dp; anything else gets the 48 dp default. ReconnectingHeaderIcon and
 * ItemHeaderIcon use the same pair.
 */
@Composable
fun AccountHeaderIcon(isPhone: Boolean) = Dot(if (isPhone) 64.dp else 48.dp)

@Composable
fun AccountPanelIcon() = Dot()

@Composable
fun AccountIllustration() = Dot(96.dp)

@Composable
fun NameDeviceIcon() = Dot()

@Composable
fun ExtendingStartsIcon() = Dot()

@Composable
fun ReconnectingHeaderIcon(isPhone: Boolean) = Dot(if (isPhone) 64.dp else 48.dp)

@Composable
fun ItemHeaderIcon(isPhone: Boolean) = Dot(if (isPhone) 64.dp else 48.dp)

/**
 * This is smaller than the headers: 24 dp on a phone and 16 dp elsewhere.
 */
@Composable
fun InfoTextIcon(isPhone: Boolean) = Dot(if (isPhone) 24.dp else 16.dp)

@Composable
fun BulletIcon() = Dot(8.dp)

@Composable
fun AllSetIcon() = Dot()

/** The signed-in account's email, or signing in; and continuing. */
@Composable
fun AccountDetails(account: SignIn, actions: OnboardingActions) {
    // The sign-in button appears only when there is no session. `let` returns Text's Unit, which
    // is non-null, so the elvis branch is never taken while signed in.
    account.session?.let { Text(it.email) } ?: SignInButton(account, actions, Modifier.fillMaxWidth())
    // The continue button is drawn whether or not a session exists.
    ActionButton(stringResource(DeviceStrings2(16).invoke() as StringResource), actions.start, Modifier.fillMaxWidth())
}

@Composable
fun AccountButtons(height: Dp, account: SignIn, actions: OnboardingActions) {
    // This is the compact variant: the sign-in button is shown only without a session, at the
    // caller's height and with no width modifier.
    if (account.session == null) SignInButton(account, actions, Modifier, height)
    // Unlike AccountDetails, this continue button shows busy while the sign-in is loading.
    ActionButton(stringResource(DeviceStrings2(16).invoke() as StringResource), actions.start, height = height, busy = account.isLoading)
}

/** Signs in through the account step's events (AccountEventDispatcher 1); while signing in, it cancels (0). */
@Composable
fun SignInButton(account: SignIn, actions: OnboardingActions, modifier: Modifier, height: Dp = 40.dp) {
    // A new dispatcher is built on each recomposition, so its kind always matches the current
    // isLoading value.
    val dispatcher = AccountEventDispatcher(actions, if (account.isLoading) 0 else 1)
    ActionButton(
        stringResource(AccountStringLookup(13).invoke() as StringResource),
        { dispatcher.invoke() },
        modifier,
        style = app.ui.widgets.ButtonStyle.Tonal,
        height = height,
    )
}

@Composable
fun AccountStatus(account: SignIn, message: String) {
    // The caller chooses the message; only the color depends on the state, using the error color
    // when hasError is set.
    Text(message, color = if (account.hasError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
}

/** The name field. */
@Composable
fun NameDeviceContent(state: NamingPage, actions: OnboardingActions) {
    // The field is controlled: it shows state.name, and edits only appear once actions.nameChanged
    // has changed the state it is given.
    TextField(
        value = state.name,
        onValueChange = actions.nameChanged,
        label = { Text(stringResource(DeviceOnboardingStringSupplier(-1).invoke() as StringResource)) },
        isError = state.error,
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
fun ExtendingStartsContent(isPhone: Boolean) {
    // On a phone the bar spans the full width; elsewhere it spans 60% of it.
    LinearProgressIndicator(Modifier.fillMaxWidth(if (isPhone) 1f else 0.6f))
}

@Composable
fun ReconnectingContent(state: Reconnecting) {
    // Reading progress once into a local lets the null check smart-cast it and fixes the value the
    // lambda returns.
    val progress = state.progress
    // A null progress gives an indeterminate bar; otherwise the bar is determinate at that
    // fraction.
    if (progress == null) LinearProgressIndicator(Modifier.fillMaxWidth()) else LinearProgressIndicator({ progress }, Modifier.fillMaxWidth())
}

@Composable
fun FailureContent(state: FailureState, isPhone: Boolean) {
    Text(state.name, style = if (isPhone) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.bodyMedium)
}

/** The notifications step's text. */
@Composable
fun ItemContent() {
    Text(stringResource(DevicesDisclosureStrings(13).invoke() as StringResource))
}

@Composable
fun ActionButtonRow(actions: List<TextAction>, height: Dp) {
    // The buttons sit in one row, 12 dp apart, in list order.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        for (action in actions) {
            // The action's icon field doubles as the button style, and a null value falls back to
            // Primary.
            ActionButton(action.text, action.onClick, style = action.icon ?: app.ui.widgets.ButtonStyle.Primary, height = height)
        }
    }
}
