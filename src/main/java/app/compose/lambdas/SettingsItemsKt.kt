/*
 * Renders each device onboarding step as a Compose screen. drawItemState picks the screen from the
 * step's type. It either calls a step function directly or hands a ComposableInvoker to
 * drawThrough. Most step functions resolve their strings and actions, then pass them to
 * drawSectionCard. On phones that card stacks header, title, subtitle, content and full-width
 * buttons in a column; on other devices it wraps the same parts in a centered Panel. The account
 * step without a session and the setup step build their own layouts instead.
 */
@file:JvmName("SettingsItemsKt")

package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.access.ui.StepContent
import components.ActionButton
import app.ui.widgets.ButtonStyle
import components.Panel
import components.show
import components.showHeaderText
import devices.DeviceKind
import onboarding.DonePage
import onboarding.NamingPage
import onboarding.NotificationsPage
import onboarding.OnboardingActions
import messages.failureText
import org.jetbrains.compose.resources.stringResource
import resources.*
import theme.LocalColors
import theme.LocalDimens
import theme.LocalSizes

val narrowWidth = 160f

val wideWidth = 240f

/**
 * Account step. Phones, and any device whose account has a session, get the standard card. Only a
 * non-phone device without a session gets the Panel below, which adds account buttons and an
 * illustration.
 */
@Composable
fun drawPageItem(state: AccountState, isPhone: Boolean, actions: OnboardingActions) {
    val account = state.account
    if (isPhone || account.session != null) {
        drawSectionCard(
            isPhone = isPhone,
            title = stringResource(Res.string.accountTitle),
            subtitle = stringResource(Res.string.settingsConnection),
            header = { AccountHeaderIcon(isPhone) },
            content = { AccountDetails(account, actions) },
        )
        return
    }
    val dimens = LocalDimens.current
    val buttonHeight = LocalSizes.current.primaryButtonHeight
    // Without an explicit message the account flags pick a status line, if any
    val statusMessage = account.statusMessage ?: when {
        // isLoading is tested first, so a loading account shows no status line even when isOffline
        // or hasError is also set. For example, isLoading=false, isOffline=true and hasError=true
        // yields the offline text.
        account.isLoading -> null
        account.isOffline -> stringResource(Res.string.accountOfflineStatus)
        account.hasError -> stringResource(Res.string.accountErrorStatus)
        else -> null
    }
    Box(Modifier.fillMaxSize().padding(dimens.screenPadding), contentAlignment = Alignment.Center) {
        val title = stringResource(Res.string.accountTitle)
        val subtitle = stringResource(Res.string.settingsConnection)
        // When there is no status, a null lambda is passed rather than an empty one, so Panel
        // receives content = null.
        val status: (@Composable ColumnScope.() -> Unit)? = if (statusMessage == null) {
            null
        } else {
            { AccountStatus(account, statusMessage) }
        }
        Panel(
            title = title,
            subtitle = subtitle,
            icon = { AccountPanelIcon() },
            buttons = { AccountButtons(buttonHeight, account, actions) },
            illustration = { AccountIllustration() },
            content = status,
        )
    }
}

/**
 * Reconnecting step. The subtitle formats the state's macName into the linked-Macs string, and the
 * single primary button invokes cancelReconnecting.
 */
@Composable
fun drawFolderItem(state: Reconnecting, isPhone: Boolean, actions: OnboardingActions) {
    drawSectionCard(
        isPhone = isPhone,
        title = stringResource(Res.string.reconnectingTitle),
        subtitle = stringResource(Res.string.settingsLinkedMacs, state.macName),
        header = { ReconnectingHeaderIcon(isPhone) },
        actions = listOf(TextAction(stringResource(Res.string.defaultActionLabel), actions.cancelReconnecting, ButtonStyle.Primary)),
        content = { ReconnectingContent(state) },
    )
}

@Composable
fun drawItemState(state: DeviceOnboardingUiState, actions: OnboardingActions, modifier: Modifier = Modifier) {
    // Only DeviceKind.Phone gets the phone column layout; every other kind gets the centered panel
    // layout.
    val isPhone = state.kind == DeviceKind.Phone
    // Each step type maps to exactly one screen. NotificationsPage is matched by equality rather
    // than by type.
    when (val step = state.step) {
        is AccountState -> drawPageItem(step, isPhone, actions)
        is NamingPage -> drawThrough(ComposableInvoker(step, isPhone, actions, 0))
        is Setup -> drawThrough(ComposableInvoker(step, isPhone, actions, 0))
        is ExtendingStartsState -> drawTextItem(step, isPhone)
        // The notifications screen receives only isPhone and actions, no step data; the same holds
        // for the done screen below.
        NotificationsPage -> drawButtonRow(isPhone, actions)
        is DonePage -> drawOptionsSection(isPhone, actions)
        is Reconnecting -> drawThrough(ComposableInvoker(step, isPhone, actions, 0))
        is FailureState -> drawThrough(ComposableInvoker(step, isPhone, actions, 0))
    }
}

/**
 * Draws a step's composable through the first commit's restart lambda for it (ComposableInvoker,
 * whose typed constructor picks the step's kind).
 */
@Composable
private fun drawThrough(invoker: ComposableInvoker) {
    // Passes the composer of the current composition, so the invoker draws into the same tree as
    // its caller.
    invoker.invoke(currentComposer, 0)
}

/**
 * Extending step. The title formats authCode into its string. The card has no buttons, so nothing
 * sits below the spacer on phones, and Panel gets buttons = null elsewhere.
 */
@Composable
fun drawTextItem(state: ExtendingStartsState, isPhone: Boolean) {
    drawSectionCard(
        isPhone = isPhone,
        title = stringResource(Res.string.extendingTitle, state.authCode),
        subtitle = stringResource(Res.string.extendingSubtitle),
        header = { ExtendingStartsIcon() },
        content = { ExtendingStartsContent(isPhone) },
    )
}

/**
 * Naming step. Phones get their own title and button label, while other devices get the default
 * label. The one primary button calls nameDone.
 */
@Composable
fun drawListItem(state: NamingPage, isPhone: Boolean, actions: OnboardingActions) {
    val title = if (isPhone) stringResource(Res.string.nameDevicePhoneTitle) else stringResource(Res.string.nameDeviceTitle)
    drawSectionCard(
        isPhone = isPhone,
        title = title,
        subtitle = stringResource(Res.string.nameDeviceSubtitle),
        header = { NameDeviceIcon() },
        actions = listOf(
            TextAction(
                stringResource(if (isPhone) Res.string.nameDevicePhoneAction else Res.string.defaultActionLabel),
                actions.nameDone,
                ButtonStyle.Primary,
            ),
        ),
        content = { NameDeviceContent(state, actions) },
    )
}

/**
 * Notifications step with two buttons in this order: turn on (Primary), then skip (Ghost). On
 * phones the Primary one gets primaryButtonHeight and the Ghost one gets secondaryButtonHeight.
 */
@Composable
fun drawButtonRow(isPhone: Boolean, actions: OnboardingActions) {
    val turnOnLabel = stringResource(Res.string.itemPrimaryAction)
    val skipLabel = stringResource(Res.string.itemSecondaryAction)
    drawSectionCard(
        isPhone = isPhone,
        title = stringResource(Res.string.itemTitle),
        subtitle = stringResource(Res.string.itemSubtitle),
        header = { ItemHeaderIcon(isPhone) },
        actions = listOf(
            TextAction(turnOnLabel, actions.turnOnNotifications, ButtonStyle.Primary),
            TextAction(skipLabel, actions.skipNotifications, ButtonStyle.Ghost),
        ),
        content = { ItemContent() },
    )
}

/**
 * Draws the text as header text with BulletIcon as its icon; the done screen uses it for each of
 * its points.
 */
@Composable
fun drawCaption(text: String) {
    showHeaderText(text, icon = { BulletIcon() })
}

/**
 * Failure step. For the title, a non-null reason goes through failureText; otherwise useAltMessage
 * picks the alternate title, and failing that the default is used. Name fills the placeholder in
 * each. No subtitle or header is passed, and the single Tonal close button gets the secondary
 * height on phones.
 */
@Composable
fun drawIconItem(state: FailureState, isPhone: Boolean, actions: OnboardingActions) {
    val reason = state.reason
    val name = state.name
    val title = if (reason != null) {
        failureText(reason, name)
    } else if (state.useAltMessage) {
        stringResource(Res.string.failureAltTitle, name)
    } else {
        stringResource(Res.string.failureTitle, name)
    }
    drawSectionCard(
        isPhone = isPhone,
        title = title,
        actions = listOf(TextAction(stringResource(Res.string.failureAction), actions.close, ButtonStyle.Tonal)),
        content = { FailureContent(state, isPhone) },
    )
}

/**
 * Done step. The four point strings are resolved and drawn as bullets, in list order, inside the
 * card content.
 */
@Composable
fun drawOptionsSection(isPhone: Boolean, actions: OnboardingActions) {
    val menuOptions = listOf(
        Res.string.allSetPoint1,
        Res.string.allSetPoint2,
        Res.string.allSetPoint3,
        Res.string.allSetPoint4,
    )
    drawSectionCard(
        isPhone = isPhone,
        title = stringResource(Res.string.allSetTitle),
        subtitle = stringResource(Res.string.allSetSubtitle),
        header = { AllSetIcon() },
        actions = listOf(TextAction(stringResource(Res.string.allSetAction), actions.finish, ButtonStyle.Primary)),
        content = { menuOptions.forEach { drawCaption(stringResource(it)) } },
    )
}

/**
 * Title and subtitle row drawn through show, with InfoTextIcon in the trailing slot; the icon also
 * receives isPhone.
 */
@Composable
fun drawInfoText(title: String, subtitle: String, isPhone: Boolean) {
    show(title, subtitle = subtitle, trailing = { InfoTextIcon(isPhone) })
}

/**
 * Setup step, drawn outside drawSectionCard: StepContent gets the setup data and the setup
 * actions. verticalScroll comes before padding, so the padding scrolls with the content. Phones
 * use compact padding with top alignment; other devices use wide padding and centering.
 */
@Composable
fun drawAccessItem(state: Setup, isPhone: Boolean, actions: OnboardingActions) {
    val dimens = LocalDimens.current
    Box(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(if (isPhone) dimens.compactPadding else dimens.widePadding),
        contentAlignment = if (isPhone) Alignment.TopCenter else Alignment.Center,
    ) {
        StepContent(state.setup, actions.setup)
    }
}

/**
 * Shows one onboarding step: on phones as a full-screen column with the actions
 * stacked at the bottom, elsewhere as a centered panel.
 */
@Composable
fun drawSectionCard(
    isPhone: Boolean,
    title: String,
    subtitle: String? = null,
    header: (@Composable () -> Unit)? = null,
    actions: List<TextAction> = emptyList(),
    content: (@Composable ColumnScope.() -> Unit)?,
) {
    // Both layouts read the primary button height up front. Phones apply it per button, while
    // other devices pass it to ActionButtonRow.
    val dimens = LocalDimens.current
    val buttonHeight = LocalSizes.current.primaryButtonHeight
    if (isPhone) {
        Column(
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(horizontal = dimens.edgePadding)
                .padding(top = dimens.topPadding, bottom = dimens.edgePadding),
            verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the title is required. A null header or subtitle emits nothing, so it leaves no
            // extra gap in the spacedBy arrangement.
            header?.invoke()
            Text(title, Modifier.padding(top = dimens.itemSpacing), style = MaterialTheme.typography.headlineSmall)
            if (subtitle != null) {
                Text(subtitle, color = LocalColors.current.textSecondary, style = MaterialTheme.typography.bodyLarge)
            }
            if (content != null) {
                // Content sits in its own column with 18.dp spacing, separate from the outer
                // itemSpacing, so the caller's items are spaced independently of the header and
                // title.
                Column(
                    Modifier.fillMaxWidth().padding(top = dimens.edgePadding),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    content()
                }
            }
            // Takes all free height because the outer column fills the screen, which pushes the
            // buttons to the bottom. With no actions, the column simply ends in empty space.
            Spacer(Modifier.weight(1f))
            for (action in actions) {
                // Only primary buttons use the primary height
                val height = if (action.icon == ButtonStyle.Primary) {
                    buttonHeight
                } else {
                    LocalSizes.current.secondaryButtonHeight
                }
                // Each button fills the width, and a null style falls back to the Primary look.
                ActionButton(
                    text = action.text,
                    onClick = action.onClick,
                    modifier = Modifier.fillMaxWidth(),
                    style = action.icon ?: ButtonStyle.Primary,
                    height = height,
                )
            }
        }
    } else {
        Box(Modifier.fillMaxSize().padding(dimens.screenPadding), contentAlignment = Alignment.Center) {
            // An empty action list passes buttons = null, so Panel gets no button slot rather than
            // an empty row.
            val buttons: (@Composable () -> Unit)? = if (actions.isEmpty()) {
                null
            } else {
                { ActionButtonRow(actions, buttonHeight) }
            }
            // The header becomes Panel's icon, and illustration is always null here, unlike the
            // account Panel.
            Panel(
                title = title,
                subtitle = subtitle,
                icon = header,
                buttons = buttons,
                illustration = null,
                content = content,
            )
        }
    }
}
