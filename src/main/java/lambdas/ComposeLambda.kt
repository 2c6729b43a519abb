/*
 * Bundles many small callbacks and composable blocks behind one callable class, and the integer
 * kind fixed at construction picks which one runs. invoke handles the two non-composable kinds:
 * kind 0 applies a resolved typeface span to a Spannable range, and kind 16 forwards accepted
 * pointer changes to a node through a channel. For every other kind, invoke does nothing. Content
 * is the composable entry point: it casts target, data and sometimes receiver to the types the
 * chosen kind expects, then renders one UI fragment, handing kinds 11, 12 and 18 to private
 * helpers. If a kind is paired with wrongly typed arguments, the first cast throws a
 * ClassCastException.
 */
package lambdas

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.text.SpanStyle
import android.text.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.androidlink.dispatch.PromptEventCallback as EventCallback
import access.FeatureAccessState
import account.AccountUiState
import app.androidlink.link.ActionTask as CopyCallback
import app.androidlink.account.ui.AccountForm
import app.androidlink.permissions.ui.permissionTexts
import app.androidlink.settings.ui.TwoPaneMinWidth
import app.androidlink.share.ui.DeviceList as ShareDeviceList
import app.androidlink.share.ui.ActionRow as ShareFooterButton
import app.androidlink.share.ui.Header as ShareHeader
import app.androidlink.stats.ui.Sparkline
import app.androidlink.stats.ui.StatsContent
import app.androidlink.stats.ui.buildDetailRows as detailSections
import badges.DeviceBadges
import badges.InfoChip
import components.LinkedDeviceCard
import components.PendingCountCard
import components.featureIcon
import features.AccessStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import linking.LinkedDeviceState
import menus.MenuCallback
import onboarding.OnboardingActions
import onboarding.PairingStep
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import permissions.PermissionGroupState
import permissions.requirementFor
import resources.*
import app.androidlink.handlers.RemoteEventHandler as ActionCallback
import selection.SelectionListState
import settings.PairingOptions
import settings.SettingsList
import settings.SettingsPanes
import settings.SettingsUiState
import sharing.ShareStatus
import app.share.ShareUiState
import stats.StatItem
import stats.StatsPanelState
import syncing.SyncSummary
import theme.AppColors
import theme.ChipColors
import app.ui.theme.Dimens
import theme.LocalAppColors
import theme.LocalAppSizes
import theme.LocalIconSizes
import theme.LocalSpacing
import theme.Spacing
import widgets.AppButton
import widgets.AppScaffold
import app.ui.widgets.ButtonStyle
import widgets.IconBadge
import widgets.LinearProgress
import widgets.LoadingIndicator
import widgets.LongDuration
import widgets.MenuItem
import widgets.RefreshState
import widgets.SectionTitle
import widgets.rememberKeyedAnimation

/**
 * Several small callbacks and composable blocks bundled in one class; [kind] picks the one that runs.
 */
class ComposeLambda(private val kind: Int, private val target: Any?, private val data: Any?) : (Any?, Any?, Any?) -> Unit {

    // The spacing is not kept; the share card reads the spacing values directly.
    constructor(spacing: Spacing, target: Any?, data: (Any?) -> Unit, kind: Int) : this(kind, target, data)

    /**
     * Renders the share flow for kind 11 by switching on ShareUiState.status, showing a header or
     * status row and at most one footer button. Each footer button wraps onEvent in an
     * ActionCallback with its own code. Each callback is remembered per onEvent, so it is rebuilt
     * only when the handler changes. The Waiting state renders no footer button at all.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderCheckStep() {
        // target must be a ShareUiState and data a one-argument event handler, or these casts
        // throw.
        val state = target as ShareUiState
        val onEvent = data as (Any?) -> Unit
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.large)) {
            // Binding status to a local lets the smart casts below reach deviceName and progress
            // on the Connecting, Sending, Waiting and Failed cases.
            when (val status = state.status) {
                ShareStatus.Idle -> {
                    ShareHeader(stringResource(Res.string.share_choose_device), state.itemName)
                    // In Idle, the device list receives onEvent unwrapped, so picking a device
                    // goes straight to the handler without an ActionCallback code.
                    ShareDeviceList(state.devices, onEvent)
                    ShareFooterButton(Res.string.cancel, remember(onEvent) { ActionCallback(onEvent, 22) })
                }

                is ShareStatus.Connecting -> {
                    ShareHeader(stringResource(Res.string.share_connecting_to, status.deviceName), state.itemName)
                    // Connecting passes null as the progress value, while the Sending branch
                    // passes status.progress.
                    LinearProgress(null, Modifier.fillMaxWidth())
                    ShareFooterButton(Res.string.cancel, remember(onEvent) { ActionCallback(onEvent, 23) })
                }

                is ShareStatus.Sending -> {
                    ShareHeader(stringResource(Res.string.share_sending_to, status.deviceName), state.itemName)
                    LinearProgress(status.progress, Modifier.fillMaxWidth())
                    ShareFooterButton(Res.string.cancel, remember(onEvent) { ActionCallback(onEvent, 24) })
                }

                is ShareStatus.Waiting -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        LoadingIndicator(null)
                        Text(
                            text = stringResource(Res.string.share_waiting_for, status.deviceName),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }

                is ShareStatus.Failed -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(Res.drawable.ic_error),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = LocalAppColors.current.danger,
                        )
                        // Maps the failure reason string to a message, with exact, case-sensitive
                        // matching. For example, "space" gives share_failed_no_space, but "Space"
                        // or any unknown reason gives share_failed_generic.
                        val message = when (status.reason) {
                            "unreachable" -> Res.string.share_failed_unreachable
                            "off" -> Res.string.share_failed_device_off
                            "space" -> Res.string.share_failed_no_space
                            else -> Res.string.share_failed_generic
                        }
                        // Every failure message takes deviceName as its format argument, including
                        // the generic one.
                        Text(
                            text = stringResource(message, status.deviceName),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                    // The device list reappears only when more than one device is known. With 2
                    // devices, the user sees the list again; with 1, only the error row and Close
                    // are shown.
                    if (state.devices.size > 1) {
                        ShareDeviceList(state.devices, onEvent)
                    }
                    // Close here uses a different ActionCallback code from Close in the Done
                    // branch, so the handler can tell the two apart.
                    ShareFooterButton(Res.string.close, remember(onEvent) { ActionCallback(onEvent, 25) })
                }

                ShareStatus.Done -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        IconBadge(
                            painter = painterResource(Res.drawable.ic_check),
                            tint = LocalAppColors.current.textMuted,
                            size = LocalIconSizes.current.large,
                        )
                        // weight(1f) gives the title and subtitle column all the row width left
                        // after the badge.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(Spacing.extraLarge),
                        ) {
                            Text(
                                text = stringResource(Res.string.share_sent_title),
                                style = MaterialTheme.typography.titleMedium,
                            )
                            Text(
                                text = stringResource(Res.string.share_sent_subtitle),
                                color = LocalAppColors.current.textMuted,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                    ShareFooterButton(Res.string.close, remember(onEvent) { ActionCallback(onEvent, 26) })
                }
            }
        }
    }

    /**
     * Renders a feature-access prompt for kind 12: an icon, a title, an optional requirement hint,
     * a status line, then buttons chosen by the status. The title and blocked-reason strings are
     * picked by enum ordinal, so these tables must be kept in step with the enums. A feature
     * ordinal above 10, or a reason ordinal above 7, throws NoWhenBranchMatchedException.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderOptionRow() {
        val access = target as FeatureAccessState
        val onEvent = data as (Any?) -> Unit
        val feature = access.feature
        val status = access.status
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(Spacing.large),
        ) {
            Icon(
                painter = painterResource(featureIcon(feature)),
                contentDescription = null,
                modifier = Modifier.size(Dimens.featureIconSize),
                tint = MaterialTheme.colorScheme.primary,
            )
            // For example, a feature with ordinal 3 selects access_title_feature_3, which is then
            // formatted with the device name.
            val title = when (feature.ordinal) {
                0 -> Res.string.access_title_feature_0
                1 -> Res.string.access_title_feature_1
                2 -> Res.string.access_title_feature_2
                3 -> Res.string.access_title_feature_3
                4 -> Res.string.access_title_feature_4
                5 -> Res.string.access_title_feature_5
                6 -> Res.string.access_title_feature_6
                7 -> Res.string.access_title_feature_7
                8 -> Res.string.access_title_feature_8
                9 -> Res.string.access_title_feature_9
                10 -> Res.string.access_title_feature_10
                else -> throw NoWhenBranchMatchedException()
            }
            Text(
                text = stringResource(title, access.deviceName),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            // requirement is always null unless status is Unavailable. Its presence also decides
            // the layout of the status text below.
            val requirement = (status as? AccessStatus.Unavailable)?.let { requirementFor(it.reason) }
            if (requirement != null) {
                Text(
                    text = stringResource(requirement.hint),
                    color = LocalAppColors.current.textMuted,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Picks the status text in priority order. Unavailable uses its reason ordinal, and
            // Disabled uses access_status_disabled. Every other status, including Granted,
            // Checking and AwaitingApproval, falls to access_status_ready.
            val statusText = if (status is AccessStatus.Unavailable) {
                when (status.reason.ordinal) {
                    0 -> Res.string.access_blocked_reason_0
                    1 -> Res.string.access_blocked_reason_1
                    2 -> Res.string.access_blocked_reason_2
                    3 -> Res.string.access_blocked_reason_3
                    4 -> Res.string.access_blocked_reason_4
                    5 -> Res.string.access_blocked_reason_5
                    6 -> Res.string.access_blocked_reason_6
                    7 -> Res.string.access_blocked_reason_7
                    else -> throw NoWhenBranchMatchedException()
                }
            } else if (status == AccessStatus.Disabled) {
                Res.string.access_status_disabled
            } else {
                Res.string.access_status_ready
            }
            // When a hint is shown, the status text spans the full width and is start-aligned.
            // Otherwise it wraps its content and is centered under the title.
            Text(
                text = stringResource(statusText),
                modifier = if (requirement != null) Modifier.fillMaxWidth() else Modifier,
                color = LocalAppColors.current.textMuted,
                textAlign = if (requirement != null) TextAlign.Start else TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Spacing.small),
            ) {
                // AwaitingApproval adds two buttons (Allow and Allow once). Disabled adds Enable.
                // Unavailable adds one button labelled by the requirement's actionLabel. Granted
                // and Checking add nothing.
                when (status) {
                    AccessStatus.AwaitingApproval -> {
                        AppButton(
                            text = stringResource(Res.string.access_allow),
                            onClick = remember(onEvent) { ActionCallback(onEvent, 27) },
                            modifier = Modifier.fillMaxWidth(),
                            style = ButtonStyle.Primary,
                        )
                        AppButton(
                            text = stringResource(Res.string.access_allow_once),
                            onClick = remember(onEvent) { ActionCallback(onEvent, 28) },
                            modifier = Modifier.fillMaxWidth(),
                            style = ButtonStyle.Tonal,
                        )
                    }

                    AccessStatus.Disabled -> {
                        AppButton(
                            text = stringResource(Res.string.access_enable),
                            onClick = remember(onEvent) { ActionCallback(onEvent, 29) },
                            modifier = Modifier.fillMaxWidth(),
                            style = ButtonStyle.Primary,
                        )
                    }

                    is AccessStatus.Unavailable -> {
                        // Unlike Allow and Enable, this action goes through EventCallback with
                        // code 0, not ActionCallback.
                        AppButton(
                            text = stringResource(requirementFor(status.reason).actionLabel),
                            onClick = remember(onEvent) { EventCallback(onEvent, 0) },
                            modifier = Modifier.fillMaxWidth(),
                            style = ButtonStyle.Primary,
                        )
                    }

                    AccessStatus.Granted, AccessStatus.Checking -> {}
                }
                // Not now is rendered for every status, so the button column is never empty, even
                // for Granted or Checking.
                AppButton(
                    text = stringResource(Res.string.access_not_now),
                    onClick = remember(onEvent) { EventCallback(onEvent, 1) },
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.Ghost,
                )
            }
        }
    }

    /**
     * Renders one stat tile for kind 18, where target is a StatItem and data the AppColors to use.
     * It emits its children without a container of its own, so the caller's layout arranges the
     * label, the value row, the caption and the sparkline.
     */
    @Composable
    private fun renderInfoCard() {
        val item = target as StatItem
        val colors = data as AppColors
        Text(
            text = item.label,
            color = colors.textMuted,
            style = MaterialTheme.typography.labelMedium,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The value is kept to one line. The unit beside it is bottom-aligned in the row and
            // raised 3dp by its own bottom padding.
            Text(
                text = item.value,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
            )
            if (item.unit != null) {
                Text(
                    text = item.unit,
                    modifier = Modifier.padding(bottom = 3.dp),
                    color = colors.textMuted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        if (item.caption != null) {
            Text(
                text = item.caption,
                color = colors.textMuted,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        val history = item.history
        // The sparkline is drawn only when history has at least one non-null point. For example,
        // [null, null] draws nothing, while [null, x] draws.
        if (history != null && history.any { it != null }) {
            Sparkline(
                history,
                colors.accent,
                Modifier.fillMaxWidth().height(22.dp).padding(top = Spacing.extraSmall),
            )
        }
    }

    /**
     * Only kinds 0 and 16 do anything here; every other kind returns at once. The meaning of p1,
     * p2 and p3 depends entirely on the kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, target is the Spannable, data resolves font attributes to a
                // Typeface, p1 is the SpanStyle, and p2 and p3 are the start and end of the range.
                val spannable = target as Spannable
                val resolveTypeface = data as (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
                val spanStyle = p1 as SpanStyle
                // Unset style attributes default to Normal weight, Normal style and
                // FontSynthesis.All before resolving. fontFamily alone may stay null, so a
                // SpanStyle that sets nothing still yields a typeface.
                val typeface = resolveTypeface(
                    spanStyle.fontFamily,
                    spanStyle.fontWeight ?: FontWeight.Normal,
                    spanStyle.fontStyle ?: FontStyle.Normal,
                    spanStyle.fontSynthesis ?: FontSynthesis.All,
                )
                // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted exactly at either end of the range
                // is not covered by the span.
                spannable.setSpan(TypefaceSpan(typeface), p2 as Int, p3 as Int, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            16 -> {
                // For kind 16, target is the node and data a VelocityTracker. p1 is the current
                // change, p2 the last change and p3 an offset delta.
                val node = target as u.j0_2
                val velocityTracker = data as VelocityTracker
                val change = p1 as PointerInputChange
                val lastChange = p2 as PointerInputChange
                val delta = p3 as Offset
                // node.J is reset on every call, before the D check, so it is cleared even when
                // the change is rejected.
                node.J = 0L
                // Everything below runs only when node.D returns true for the current change.
                if (node.D.invoke(change)) {
                    if (!node.I) {
                        // The channel is created lazily on the first accepted change and then
                        // reused. With UNLIMITED capacity, trySend does not fail for lack of room.
                        if (node.G == null) {
                            node.G = Channel(Channel.UNLIMITED)
                        }
                        node.I = true
                        // The launched block comes from u.i0_2(node, null) and runs in the scope
                        // returned by node.B0.
                        node.B0().launch(block = u.i0_2(node, null) as suspend CoroutineScope.() -> Unit)
                    }
                    // This call runs for every accepted change, not only the first one.
                    ie.a2_2.q(velocityTracker, change, Offset.Zero)
                    // The sent position is the last change's position plus delta. For example,
                    // (100, 40) plus (0, 12) gives (100, 52), which is wrapped in u.n_2 and
                    // queued.
                    val position = lastChange.position + delta
                    node.G?.trySend(u.n_2(position))
                }
            }
        }
    }

    /**
     * The composable entry point. receiver must be a BoxWithConstraintsScope for kind 3, a
     * BoxScope for kind 10, a Modifier for kind 13 and a ColumnScope for the default branch; other
     * kinds ignore it. The else branch catches every kind not listed, including 0 and 16, and
     * expects a StatsPanelState.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(receiver: Any?) {
        when (kind) {
            1 -> {
                val state = target as SelectionListState
                val onEvent = data as (Any?) -> Unit
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(Res.string.selection_header),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The select-all button is hidden for an empty list, and its label flips with
                    // allSelected. Its callback is keyed on both onEvent and state, so a click
                    // always acts on the current selection.
                    if (state.items.isNotEmpty()) {
                        AppButton(
                            text = stringResource(if (state.allSelected) Res.string.deselect_all else Res.string.select_all),
                            onClick = remember(onEvent, state) { a0.q_2(5, onEvent, state) },
                            style = ButtonStyle.Quiet,
                            height = LocalAppSizes.current.compactButtonHeight,
                        )
                    }
                }
            }

            2 -> {
                val chipColors = target as ChipColors
                val badges = data as DeviceBadges
                InfoChip(stringResource(Res.string.device_badge), chipColors)
                // The second chip appears only when showExtra is set; the first is always shown.
                if (badges.showExtra) {
                    InfoChip(stringResource(Res.string.device_badge_extra), chipColors)
                }
            }

            3 -> {
                val state = target as SettingsUiState
                val onEvent = data as (Any?) -> Unit
                with(receiver as BoxWithConstraintsScope) {
                    // Two panes are used when maxWidth is at least TwoPaneMinWidth, so a width
                    // exactly equal to the minimum already gets two panes.
                    val twoPane = maxWidth >= TwoPaneMinWidth
                    val listAnimation = rememberKeyedAnimation(state.selectedId)
                    val detailAnimation = rememberKeyedAnimation(state.detailId, state.detailTab, duration = LongDuration)
                    // The same listPane lambda is used as the scaffold's side pane in two-pane
                    // mode and is also passed to SettingsPanes, together with twoPane.
                    val listPane: @Composable () -> Unit = {
                        SettingsList(onEvent, state, detailAnimation, listAnimation)
                    }
                    // In single-pane mode, sidePane is null and only SettingsPanes fills the
                    // scaffold.
                    AppScaffold(
                        sidePane = if (twoPane) listPane else null,
                        content = { SettingsPanes(state, twoPane, listPane) },
                    )
                }
            }

            4 -> {
                val step = target as PairingStep
                val actions = data as OnboardingActions
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    SectionTitle(
                        text = stringResource(Res.string.pairing_method_title),
                        contentPadding = PaddingValues(0.dp),
                    )
                    // The option-selected and continue handlers come from OnboardingActions; this
                    // block only lays out the title and the options.
                    PairingOptions(step.options, step.selectedOption, actions.onOptionSelected, actions.onContinue)
                }
            }

            5 -> {
                val account = target as AccountUiState
                val actions = data as OnboardingActions
                // The account form's width is capped at 560dp, however wide the parent is.
                AccountForm(account, actions.onAccountEvent, Modifier.widthIn(max = 560.dp))
            }

            6 -> {
                val account = target as AccountUiState
                val message = data as String
                Text(
                    text = message,
                    color = if (account.error != null) {
                        LocalAppColors.current.danger
                    } else {
                        LocalAppColors.current.textMuted
                    },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            7 -> {
                val group = target as PermissionGroupState
                val colors = data as AppColors
                Text(
                    text = stringResource(Res.string.permissions_missing_title),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Only the first element of each permissionTexts pair is used. For example, two
                // missing permissions show "A, B", cut with an ellipsis after two lines.
                val names = group.permissions.map { permissionTexts(it.permission).first }
                Text(
                    text = names.joinToString(", "),
                    color = colors.textMuted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            8 -> {
                // A null device name switches to the no_linked_device text, but the Manage button
                // is shown either way.
                val deviceName = target as String?
                val onClick = data as () -> Unit
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalSpacing.current.large, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val text = if (deviceName != null) {
                        stringResource(Res.string.linked_device_name, deviceName)
                    } else {
                        stringResource(Res.string.no_linked_device)
                    }
                    Text(
                        text = text,
                        modifier = Modifier.weight(1f),
                        color = LocalAppColors.current.textMuted,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    AppButton(
                        text = stringResource(Res.string.manage_link),
                        onClick = onClick,
                        style = ButtonStyle.Quiet,
                        height = LocalAppSizes.current.compactButtonHeight,
                    )
                }
            }

            9 -> {
                val title = target as String
                val subtitle = data as String?
                Text(text = title, style = MaterialTheme.typography.bodyLarge)
                // The subtitle line is omitted entirely when data is null; the title is always
                // shown.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = LocalAppColors.current.textMuted,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }

            10 -> {
                val pullState = target as PullToRefreshState
                val refresh = data as RefreshState
                // The indicator is pinned to the top centre of the Box scope passed as receiver.
                // isRefreshing comes from RefreshState, while the pull progress lives in
                // pullState.
                with(receiver as BoxScope) {
                    PullToRefreshDefaults.Indicator(
                        state = pullState,
                        isRefreshing = refresh.isRefreshing,
                        modifier = Modifier.align(Alignment.TopCenter),
                        containerColor = LocalAppColors.current.surfaceContainer,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }

            // Kinds 11, 12 and 18 delegate to private helpers that read and cast target and data
            // themselves.
            11 -> renderCheckStep()
            12 -> renderOptionRow()

            13 -> {
                val linked = target as LinkedDeviceState
                val onEvent = data as (Any?) -> Unit
                // Here receiver is a Modifier rather than a scope, and it is handed to the card
                // unchanged. The two EventCallback codes give the card two distinct actions.
                val cardModifier = receiver as Modifier
                LinkedDeviceCard(
                    linked,
                    remember(onEvent) { EventCallback(onEvent, 11) },
                    remember(onEvent) { EventCallback(onEvent, 12) },
                    cardModifier,
                )
            }

            14 -> {
                val spacing = target as Spacing
                val summary = data as SyncSummary
                // The outer padding comes from the Spacing passed as target, while the gap between
                // lines comes from the ambient LocalSpacing.
                Column(
                    modifier = Modifier.padding(spacing.large),
                    verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.extraLarge),
                ) {
                    // pendingCount both selects the plural form and fills the placeholder. For
                    // example, 1 picks the singular form and 3 the plural form.
                    Text(
                        text = pluralStringResource(Res.plurals.pending_items, summary.pendingCount, summary.pendingCount),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        text = stringResource(Res.string.last_sync_time, summary.lastSync),
                        color = LocalAppColors.current.textMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            15 -> {
                val count = target as Int
                val onClick = data as () -> Unit
                // The count and click handler pass straight through; only vertical padding is
                // added here.
                PendingCountCard(count, onClick, Modifier.padding(vertical = LocalSpacing.current.extraSmall))
            }

            17 -> {
                val menuOpen = target as MutableState<Boolean>
                val confirmVisible = data as MutableState<Boolean>
                // The MenuCallback is remembered without keys, so it keeps the first pair of
                // states it was given, even if later compositions pass different ones.
                MenuItem(
                    text = stringResource(Res.string.remove),
                    icon = painterResource(Res.drawable.ic_remove),
                    onClick = remember { MenuCallback(menuOpen, confirmVisible, 1) },
                )
            }

            18 -> renderInfoCard()

            else -> {
                // The default branch renders the stats panel, with data as its event handler.
                val panel = target as StatsPanelState
                val onEvent = data as (Any?) -> Unit
                with(receiver as ColumnScope) {
                    // weight(1f, fill = false) lets the scrolling stats column shrink to the space
                    // left when its content is taller than that space, without stretching when it
                    // is shorter. This keeps the copy button below it on screen.
                    Column(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .verticalScroll(rememberScrollState()),
                    ) {
                        StatsContent(panel, onEvent, null)
                    }
                    // Plain-text copy of the connection details, one "label: value" line per row.
                    val copyText = panel.details?.let { details ->
                        val title = stringResource(Res.string.connection_details_title)
                        // Each section yields a title and a list of label/value rows.
                        val sections = detailSections(details)
                        // For example, the title T with one section S holding the row ("Speed",
                        // "5") builds "T\n\nS\nSpeed: 5\n". trim() then drops the final newline.
                        // With no sections, only the title remains.
                        buildString {
                            append(title)
                            append('\n')
                            for ((sectionTitle, rows) in sections) {
                                append('\n')
                                append(sectionTitle)
                                append('\n')
                                for ((label, value) in rows) {
                                    append("$label: $value")
                                    append('\n')
                                }
                            }
                        }.trim()
                    }
                    // The button is disabled when details is null, because copyText is then null.
                    // The CopyCallback is rebuilt whenever the text or the handler changes.
                    AppButton(
                        text = stringResource(Res.string.copy_details),
                        onClick = remember(copyText, onEvent) { CopyCallback(24, copyText, onEvent) },
                        modifier = Modifier.fillMaxWidth(),
                        style = ButtonStyle.Tonal,
                        height = LocalAppSizes.current.buttonHeight,
                        enabled = copyText != null,
                    )
                }
            }
        }
    }
}
