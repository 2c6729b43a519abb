/*
 * Compose UI for the link screen, driven entirely by the PhoneHomeUiState value passed in as
 * LastCopied. User actions leave as LinkEvent values through callbacks. ChatScaffold fills the app
 * scaffold, and ConversationSection wraps ConversationContent under a titled section.
 * ConversationContent stacks, in order, the StatusLabel strip, one button per TV, a connect row
 * while Searching, a pending card, the entry list and a CardStack of option cards. The only state
 * held here is the pending action remembered in ConversationContent, which is keyed on the
 * connection status.
 */
package app.androidlink.link.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.androidlink.appbar.AppBarAction
import app.androidlink.appbar.AppBarState
import app.androidlink.phonehome.ConnectState
import app.androidlink.phonehome.ConnectedDevice
import app.androidlink.phonehome.Disconnected
import app.androidlink.phonehome.PhoneTv
import app.androidlink.phonehome.Searching
import app.androidlink.phonehome.Away
import app.androidlink.phonehome.DeviceSummary
import app.androidlink.phonehome.EntryList
import app.androidlink.phonehome.PhoneHomeUiState as LastCopied
import app.androidlink.link.ui.PhoneHomeEvent as LinkEvent
import app.androidlink.link.ActionTask
import app.androidlink.phonehome.awayStatusText
import app.androidlink.strings.Res
import app.androidlink.strings.cancel
import app.androidlink.strings.connect
import app.androidlink.strings.connect_busy
import app.androidlink.strings.connect_retry
import app.androidlink.strings.link_section_title
import app.androidlink.strings.loading
import app.androidlink.strings.pair_help
import app.androidlink.strings.pair_retry
import app.androidlink.strings.status_connecting
import app.androidlink.strings.status_failed
import app.androidlink.strings.status_no_device
import app.androidlink.strings.status_reconnecting
import app.db.SleepReason
import app.designsystem.icons.Res as IconRes
import app.designsystem.icons.ic_connect
import app.designsystem.icons.ic_help
import app.designsystem.icons.ic_retry
import app.ui.indicator.indicatorBrush
import app.ui.indicator.signalColor
import app.ui.status.OfflineIndicator
import app.ui.status.StatusIndicator
import app.ui.theme.LocalDimensions
import app.ui.theme.LocalShapes
import app.ui.theme.LocalSpacing
import app.ui.widgets.AppButton
import app.ui.widgets.AppCard
import app.ui.widgets.AppScaffold
import app.ui.widgets.ButtonStyle
import app.ui.widgets.CardStack
import app.ui.widgets.ExtendedPendingTimeout
import app.ui.widgets.ScreenLayout
import app.ui.widgets.Section
import app.ui.widgets.Spinner
import app.ui.widgets.StatusRow
import app.ui.widgets.PressableUtils.pressable
import app.ui.widgets.rememberPendingAction
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Wraps DeviceCardBody in an AppCard, passing it the spacing and icon size read from the theme's
 * composition locals; clicks inside the body come back out as LinkEvent values through onClick.
 */
@Composable
fun HistoryCardContent(
    row: DeviceSummary,
    onClick: (LinkEvent) -> Unit,
    modifier: Modifier,
) {
    val spacing = LocalSpacing.current
    val iconSize = LocalDimensions.current.iconSize
    AppCard(modifier = modifier) {
        DeviceCardBody(spacing, iconSize, row, onClick)
    }
}

@Composable
fun ConversationContent(
    state: LastCopied,
    onAction: (LinkEvent) -> Unit,
) {
    val spacing = LocalSpacing.current
    val status = state.link
    // True only for Disconnected; in that case the options card is left out of the card stack at
    // the bottom.
    val showStatus = status == Disconnected
    StatusLabel(status = status)
    // Only PhoneTv entries get a button; other entry types in state.tvs are skipped. A click
    // builds an ActionTask from the row and the callback and invokes it at once.
    state.tvs.filterIsInstance<PhoneTv>().forEach { row ->
        AppButton(
            text = row.name,
            onClick = { ActionTask(8, onAction, row)() },
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Tonal,
        )
    }
    // The request is reset whenever the connection status changes.
    val pending = rememberPendingAction(status, timeoutMillis = ExtendedPendingTimeout)
    if (status is Searching) {
        // Busy when the state reports a connection attempt or the local pending action is still
        // running, so the button shows loading right after a tap, before the state has caught up.
        val busy = status.connecting || pending.isRunning
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing.buttonSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppButton(
                text = stringResource(
                    when {
                        busy -> Res.string.connect_busy
                        !status.failed && !pending.expired.value -> Res.string.connect
                        else -> Res.string.connect_retry
                    },
                ),
                onClick = {
                    pending.start()
                    onAction(LinkEvent.Connect)
                },
                style = ButtonStyle.Primary,
                icon = painterResource(IconRes.drawable.ic_connect),
                loading = busy,
            )
            // Cancel exists only while busy; it stops the local pending action as well as asking
            // for the connection to be cancelled.
            if (busy) {
                AppButton(
                    text = stringResource(Res.string.cancel),
                    onClick = {
                        pending.cancel()
                        onAction(LinkEvent.CancelConnect)
                    },
                    style = ButtonStyle.Tonal,
                )
            }
        }
    }
    // The card appears only for a positive count; zero hides it.
    if (state.toFinish > 0) {
        PendingCard(state, onAction)
    }
    EntryList(
        entries = state.otherMacs,
        onOpen = { onAction(it) },
        modifier = Modifier.fillMaxWidth(),
    )
    // Absent cards are null and are dropped by listOfNotNull, so the stack is always options,
    // settings, notice in that order, and the settings card is always present.
    val optionsCard: (@Composable () -> Unit)? = if (!showStatus) {
        { DeviceOptionsCard(state, onAction) }
    } else {
        null
    }
    val settingsCard: @Composable () -> Unit = { LinkSettingsCard(state, onAction) }
    val notice = state.lastCopied
    val noticeCard: (@Composable () -> Unit)? = if (notice != null) {
        { NoticeCard(notice, onAction) }
    } else {
        null
    }
    CardStack(cards = listOfNotNull(optionsCard, settingsCard, noticeCard))
}

/** Status strip at the top of the link screen. */
@Composable
fun StatusLabel(status: ConnectState) {
    // A connected device reports its battery level, while a searching state reports its seen
    // value, both through forSignal with false. Away and Disconnected both fall back to the
    // offline indicator.
    val indicator = when (status) {
        is ConnectedDevice -> StatusIndicator.forSignal(false, status.battery, signalColor())
        is Searching -> StatusIndicator.forSignal(false, status.seen, signalColor())
        is Away, Disconnected -> OfflineIndicator
    }
    val label = when (status) {
        is ConnectedDevice -> ""
        is Away -> awayStatusText(status.away, "your Mac")
        is Searching -> when {
            status.connecting -> stringResource(Res.string.status_connecting)
            status.failed -> stringResource(Res.string.status_failed, status.macName)
            status.unreachable -> stringResource(Res.string.status_reconnecting, status.macName)
            status.away == SleepReason.Asleep || status.away == SleepReason.Quit ->
                if (status.seen == null) awayStatusText(status.away, status.macName) else ""
            // Any other non-null away reason always gets its text.
            status.away != null -> awayStatusText(status.away, status.macName)
            else -> ""
        }
        Disconnected -> stringResource(Res.string.status_no_device)
    }
    // Only a pairing indicator marked the row as highlighted; the home shows no pairing.
    val highlighted = false
    val brush = indicatorBrush(indicator)
    val padding = LocalSpacing.current.screenPadding
    val connected = status as? Searching
    // Searching states that are unreachable or failed allow three lines; every other case allows
    // two.
    val maxLines = if (connected != null && (connected.unreachable || connected.failed)) 3 else 2
    // The leading dot only stands in when there is no label text.
    val leading: (@Composable () -> Unit)? = if (status != Disconnected && label.isEmpty()) {
        { StatusDot(indicator, status) }
    } else {
        null
    }
    StatusRow(
        text = label,
        highlighted = highlighted,
        modifier = Modifier.padding(horizontal = padding),
        maxLines = maxLines,
        leading = leading,
        brush = brush,
        trailing = { StatusDetail(status) },
    )
}

@Composable
fun ChatScaffold(
    state: LastCopied,
    onEvent: (LinkEvent) -> Unit,
    modifier: Modifier = Modifier,
    appBarState: AppBarState,
    onMenuAction: (AppBarAction) -> Unit,
    layout: ScreenLayout,
    menuExpanded: Boolean,
) {
    val spacing = LocalSpacing.current
    // Spacing is read once here and handed to both the top bar actions and the body.
    AppScaffold(
        title = { LinkTitle() },
        modifier = modifier,
        actions = { ChatTopBarActions(appBarState, menuExpanded, onEvent, spacing, onMenuAction) },
        content = { ChatScaffoldBody(layout, spacing, state, onEvent) },
    )
}

@Composable
fun ConversationSection(
    state: LastCopied,
    onEvent: (LinkEvent) -> Unit,
    modifier: Modifier,
) {
    Section(
        title = stringResource(Res.string.link_section_title),
        modifier = modifier,
    ) {
        // The content renders inside a Section titled with the link section string.
        ConversationContent(state, onEvent)
    }
}

@Composable
fun LoadingRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.contentSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 40-size spinner sits beside the loading text in the titleLarge style.
        Spinner(size = 40)
        Text(
            text = stringResource(Res.string.loading),
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

@Composable
fun PendingCard(
    state: LastCopied,
    onEvent: (LinkEvent) -> Unit,
) {
    val spacing = LocalSpacing.current
    // The clip comes before pressable in the chain, so anything pressable draws is cut to the
    // theme's card shape. A press anywhere on the card sends OpenTexts.
    AppCard(
        modifier = Modifier
            .fillMaxWidth()
            .clip(LocalShapes.current.card)
            .pressable(true, null, null, onClick = { onEvent(LinkEvent.OpenTexts) }),
    ) {
        PendingSummary(spacing, state)
    }
}

/** The link screen's footer: the ways into the settings, the cameras and the texts. */
@Composable
fun FooterBar(
    state: LastCopied,
    onAction: (LinkEvent) -> Unit,
) {
    // Three text buttons with fixed English labels, spaced by the theme's button spacing.
    Row(horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.buttonSpacing)) {
        TextButton(onClick = { onAction(LinkEvent.Settings) }) { Text("Settings") }
        TextButton(onClick = { onAction(LinkEvent.Cameras) }) { Text("Cameras") }
        // The texts' way names what the texting app still has to finish, as the pending card does.
        TextButton(onClick = { onAction(LinkEvent.OpenTexts) }) { Text(if (state.toFinish > 0) "Texts (${state.toFinish})" else "Texts") }
    }
}
