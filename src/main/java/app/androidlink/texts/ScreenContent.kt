/*
 * Packs several screen-building closures into one three-argument function taking a receiver, a
 * Composer and change flags, and kind picks the screen part it renders. Kind 0 wraps a page in
 * PullRefreshBox. Kind 1 lays out a centered column of optional parts around a title. Kind 2 shows
 * either the on-screen keyboard or the remote screen inside a BoxWithConstraints scope. Any other
 * kind reads the app graph's presenter states into SettingsScreen. Every branch casts its stored
 * values on each call and uses the flags to choose between running and skipToGroupEnd.
 */
package app.androidlink.texts

import access.PermissionsState
import account.AccountPresenter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.androidlink.account.ui.AccountEvent
import app.androidlink.messages.presenters.MessageHistoryPresenter
import app.androidlink.permissions.ui.PermissionsEvent
import app.androidlink.remote.ui.KeyboardPanel
import app.androidlink.remote.ui.RemoteScreen
import app.androidlink.remote.ui.keyboardInsets
import app.androidlink.settings.ui.DeviceSettingsEvent
import app.androidlink.settings.ui.MessageHistoryEvent
import app.androidlink.settings.ui.SettingsScreen
import app.androidlink.settings.ui.TextsEvent
import app.androidlink.handlers.StateLambda
import evnoTix.DeviceSettingsPresenter
import events.EventLambda
import app.androidlink.app.AppGraph
import keyboard.Keyboard
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import overlay.OverlayLambda
import permissions.PermissionsPresenter
import platform.KeySet
import platform.Platform
import screen.ActionDispatcher
import screen.ActionLambda
import app.remote.screen.RemoteScreenUiState
import app.remote.screen.ShowingState
import session.AccountState
import texts.TextsPresenter
import app.ui.theme.Dimens
import theme.LocalColors
import theme.ThemeColors
import theme.ThemeStyle
import widgets.PageState
import widgets.PullRefreshBox
import app.ui.widgets.Refresh

/**
 * The seven stored values are untyped, and their meaning depends on kind; for example, caption is
 * Dimens in kind 0 but an ActionDispatcher in kind 2. A kind paired with values of other types
 * fails with ClassCastException only when invoke runs.
 */
class ScreenContent(
    val leading: Any?,
    val trailing: Any?,
    val caption: Any?,
    val extra: Any?,
    val label: Any?,
    val footer: Any?,
    val content: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Always builds a kind 1 instance. Arguments are forwarded by name into the primary
     * constructor's order, so label, caption, content, extra and footer land in the fields with
     * matching names even though they are listed in a different order here.
     */
    constructor(
        leading: ((Composer, Int) -> Any?)?,
        trailing: ((Composer, Int) -> Any?)?,
        label: String,
        caption: String?,
        content: ((Any?, Any?, Any?) -> Any?)?,
        extra: ((Any?, Any?, Any?) -> Any?)?,
        footer: ((Composer, Int) -> Any?)?,
        dimens: Dimens,
    ) : this(leading, trailing, caption, extra, label, footer, content, 1)

    override fun invoke(o1: Any?, o3: Any?, o4: Any?): Any? =
        when (kind) {
            // Pull-to-refresh page: leading must be a Refresh, trailing a PageState, caption the
            // Dimens, extra the ThemeStyle, label the title, footer a ComposableLambda and content
            // a three-argument function.
            0 -> {
                val refresh = leading as Refresh
                val pageState = trailing as PageState
                val dimens = caption as Dimens
                val style = extra as ThemeStyle
                val title = label as String
                val pageFooter = footer as ComposableLambda
                val pageContent = content as (Any?, Any?, Any?) -> Any?
                val pageModifier = o1 as Modifier
                val composer = o3 as Composer
                var changed = o4 as Int
                // As in the other change-checked branches, flags with no change state for the
                // modifier get 4 or 2 ORed in from composer.changed before the skip decision.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(pageModifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The body is a PageContent of kind 0 built from the stored values and wrapped
                    // by rememberComposableLambda under a fixed key, so the same lambda holder is
                    // reused across recompositions while its captured values are refreshed.
                    PullRefreshBox(
                        refresh,
                        pageModifier.fillMaxSize(),
                        rememberComposableLambda(
                            8205412,
                            PageContent(pageState, dimens, style, title, pageFooter, pageContent, 0),
                            composer,
                        ),
                        composer,
                        384,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Header column: each of icon, header, subtitle, actions, chips and bottom may be null
            // and is then left out. Only title is required. The ColumnScope receiver is only
            // type-checked.
            1 -> {
                val icon = leading as ((Composer, Int) -> Any?)?
                val header = trailing as ((Composer, Int) -> Any?)?
                val title = label as String
                val subtitle = caption as String?
                val actions = content as ((Any?, Any?, Any?) -> Any?)?
                val chips = extra as ((Any?, Any?, Any?) -> Any?)?
                val bottom = footer as ((Composer, Int) -> Any?)?
                o1 as ColumnScope
                val composer = o3 as Composer
                val changed = o4 as Int
                // No change check is made on the receiver. Flags 16 give 16 and 0x11 equal to 16,
                // which permits a skip, and any other pattern runs the body.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fullWidth = Modifier.fillMaxWidth(1.0f)
                    val center = Alignment.CenterHorizontally
                    // Centered column layout node emitted inline
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, center, composer, 48)
                    val hash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(fullWidth)
                    // The node is created only while inserting; later passes reuse it, and its
                    // children are everything emitted until the endNode at the close of this
                    // branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is reapplied only when inserting or when it differs from the
                    // remembered slot value, which avoids rewriting an unchanged node.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        composer.updateRememberedValue(hash)
                        composer.apply(hash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Each optional part sits in a replace group whose key differs between the
                    // null and non-null cases. Switching from a missing icon to a present one
                    // therefore replaces the group instead of reusing mismatched slots.
                    if (icon == null) {
                        composer.startReplaceGroup(-1791716949)
                    } else {
                        composer.startReplaceGroup(-1791716948)
                        icon(composer, 0)
                        // The icon is followed by a section-sized gap, while the header below is
                        // followed by the smaller icon gap.
                        Spacer(Modifier.height(Dimens.sectionSpacing), composer)
                    }
                    composer.endReplaceGroup()
                    if (header == null) {
                        composer.startReplaceGroup(-1791604853)
                    } else {
                        composer.startReplaceGroup(-1791604852)
                        header(composer, 0)
                        Spacer(Modifier.height(Dimens.iconSpacing), composer)
                    }
                    composer.endReplaceGroup()
                    val titleModifier = Modifier.fillMaxWidth(1.0f)
                    val typography = LocalTypography
                    // The title uses headlineSmall with heading line breaking and centered
                    // alignment across the full width.
                    val titleStyle = (composer.consume(typography) as Typography).headlineSmall
                        .copy(lineBreak = LineBreak.Heading)
                    Text(
                        title, titleModifier, 0L, 0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                        titleStyle, composer, 48, 0, 130044,
                    )
                    // The subtitle, when present, gets a text-sized gap above it and is drawn in
                    // bodyLarge with paragraph line breaking and the theme's secondary text color.
                    if (subtitle == null) {
                        composer.startReplaceGroup(-1791245408)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1791245407)
                        Spacer(Modifier.height(Dimens.textSpacing), composer)
                        val subtitleModifier = Modifier.fillMaxWidth(1.0f)
                        val subtitleStyle = (composer.consume(typography) as Typography).bodyLarge
                            .copy(lineBreak = LineBreak.Paragraph)
                        Text(
                            subtitle, subtitleModifier, (composer.consume(LocalColors) as ThemeColors).secondaryText,
                            0L, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, subtitleStyle, composer, 48, 0,
                            130040,
                        )
                        composer.endReplaceGroup()
                    }
                    if (actions == null) {
                        composer.startReplaceGroup(-1790837293)
                        composer.endReplaceGroup()
                    } else {
                        // Actions, when present, go into a nested full-width column, centered and
                        // spaced by itemSpacing, that is placed below a section-sized gap. That
                        // column's node creation and hash checks follow the same pattern as the
                        // outer column.
                        composer.startReplaceGroup(-1790837292)
                        Spacer(Modifier.height(Dimens.sectionSpacing), composer)
                        val actionsModifier = Modifier.fillMaxWidth(1.0f)
                        val actionsPolicy =
                            columnMeasurePolicy(Arrangement.spacedBy(Dimens.itemSpacing), center, composer, 48)
                        val actionsHash = composer.compositeKeyHashCode.hashCode()
                        val actionsLocals = composer.currentCompositionLocalMap
                        val actionsMaterialized = composer.materialize(actionsModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(ComposeUiNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(actionsPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(actionsLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        if (composer.inserting || composer.rememberedValue() != actionsHash) {
                            composer.updateRememberedValue(actionsHash)
                            composer.apply(actionsHash, ComposeUiNode.SetCompositeKeyHash)
                        }
                        Updater<ComposeUiNode>(composer).set(actionsMaterialized, ComposeUiNode.SetModifier)
                        // ColumnScopeInstance stands in as the actions lambda's receiver, and
                        // flags 6 are passed with it.
                        actions(ColumnScopeInstance, composer, 6)
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    if (chips == null) {
                        composer.startReplaceGroup(-1790476918)
                    } else {
                        composer.startReplaceGroup(-1790476917)
                        Spacer(Modifier.height(Dimens.groupSpacing), composer)
                        val chipsModifier = Modifier.fillMaxWidth(1.0f)
                        val chipSpacing = Dimens.chipSpacing
                        // Chips flow across as many rows as needed, spaced by chipSpacing in both
                        // directions and centered horizontally, below a group-sized gap.
                        FlowRow(
                            chipsModifier,
                            Arrangement.spacedBy(chipSpacing, center),
                            Arrangement.spacedBy(chipSpacing),
                            null,
                            0,
                            0,
                            chips,
                            composer,
                            6,
                            56,
                        )
                    }
                    composer.endReplaceGroup()
                    // The bottom slot comes last, after a footer-sized gap, so it always renders
                    // below the chips and actions.
                    if (bottom == null) {
                        composer.startReplaceGroup(-1790087093)
                    } else {
                        composer.startReplaceGroup(-1790087092)
                        Spacer(Modifier.height(Dimens.footerSpacing), composer)
                        bottom(composer, 0)
                    }
                    composer.endReplaceGroup()
                    // This endNode closes the outer column node opened by startReusableNode above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Remote screen box: leading is the nullable screen state, caption the
            // ActionDispatcher, extra the action handler, label the key handler, footer the
            // keyboard height state and content the overlay progress state.
            2 -> {
                val screenState = leading as RemoteScreenUiState?
                val showingState = trailing as ShowingState
                val dispatcher = caption as ActionDispatcher
                val onAction = extra as (Any?) -> Any?
                val onKey = label as (Any?) -> Any?
                val keyboardHeightState = footer as MutableState<*>
                val overlayState: State<*> = content as MutableState<*>
                val scope = o1 as BoxWithConstraintsScope
                val composer = o3 as Composer
                val changed = o4 as Int
                val bottomCenter = Alignment.BottomCenter
                // The scope's change state is merged into a separate value so the bits under mask
                // 0xe can be passed on to RemoteScreen below.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // The keyboard area is shown only when there is no screen state, the showing
                    // state is not busy and the dispatcher is not open. A null screen state that
                    // is busy or has an open dispatcher shows nothing.
                    if (screenState == null && !showingState.isBusy && !dispatcher.isOpen) {
                        composer.startReplaceGroup(1694241589)
                        // Reading the state's value here ties this composition to keyboard height
                        // changes.
                        val keyboardHeight = (keyboardHeightState.value as Number).toFloat()
                        // The extra KeyboardPanel appears only on Mac and only once the keyboard
                        // reports a positive height.
                        if (keyboardHeight > 0.0f && showingState.platform == Platform.Mac) {
                            composer.startReplaceGroup(1694301729)
                            val emptyScreen = RemoteScreenUiState(emptyList(), false, null, KeySet(), KeySet())
                            // Remembered slots are positional, so the order of rememberedValue
                            // calls inside this group must stay fixed. The panel event handler is
                            // created once and never replaced.
                            var onPanelEvent = composer.rememberedValue()
                            if (onPanelEvent === Composer.Empty) {
                                onPanelEvent = EventLambda(4)
                                composer.updateRememberedValue(onPanelEvent)
                            }
                            val panelWidth = with(scope) { Modifier.align(bottomCenter) }.fillMaxWidth(1.0f)
                            // Capped at 60% of the available height and at most 300dp
                            val panelLimit = scope.maxHeight.value * 0.6f
                            // Worked example: a maxHeight of 400dp gives 240, which is below 300,
                            // so the panel is 240dp tall; 600dp gives 360, so it is capped at
                            // 300dp.
                            val panelModifier =
                                panelWidth.height((if (300.0f > panelLimit) panelLimit else 300.0f).dp)
                            var panelLayer = composer.rememberedValue()
                            if (panelLayer === Composer.Empty) {
                                // Created only on the group's first composition, so it keeps the
                                // keyboardHeightState instance seen at that point.
                                panelLayer = StateLambda(keyboardHeightState, 18)
                                composer.updateRememberedValue(panelLayer)
                            }
                            val layeredPanel = panelModifier.graphicsLayer(panelLayer as (GraphicsLayerScope) -> Unit)
                            val availableHeight = scope.maxHeight.value * 0.6f
                            // The fourth argument is true when the capped height is at least 240.
                            // For example, a maxHeight of 350dp gives 210 and false, while 500dp
                            // gives 300 and true.
                            KeyboardPanel(
                                emptyScreen,
                                onPanelEvent as (Any?) -> Any?,
                                layeredPanel,
                                (if (300.0f > availableHeight) availableHeight else 300.0f) >= 240.0f,
                                false,
                                false,
                                false,
                                null,
                                null,
                                composer,
                                48,
                                496,
                            )
                        } else {
                            composer.startReplaceGroup(1677626643)
                        }
                        composer.endReplaceGroup()
                        val platform = showingState.platform
                        // The keyboard action wrapper is rebuilt whenever onAction is a different
                        // value from the last pass, so it never calls a stale handler.
                        val actionChanged = composer.changed(onAction)
                        var keyboardAction = composer.rememberedValue()
                        if (actionChanged || keyboardAction === Composer.Empty) {
                            keyboardAction = ActionLambda(onAction, 3)
                            composer.updateRememberedValue(keyboardAction)
                        }
                        // The keyboard is pinned to the bottom center, with a text-sized bottom
                        // padding and keyboard insets applied after it.
                        val keyboardModifier = with(scope) { Modifier.align(bottomCenter) }
                            .padding(bottom = Dimens.textSpacing)
                            .keyboardInsets()
                        val keyboardLimit = scope.maxHeight.value * 0.6f
                        // The same cap as the Mac panel applies: 60% of the box height, never more
                        // than 300dp.
                        val keyboardMaxHeight = if (300.0f > keyboardLimit) keyboardLimit else 300.0f
                        var onKeyboardHeight = composer.rememberedValue()
                        if (onKeyboardHeight === Composer.Empty) {
                            // The height callback is remembered once and bound to
                            // keyboardHeightState.
                            onKeyboardHeight = StateLambda(keyboardHeightState, 19)
                            composer.updateRememberedValue(onKeyboardHeight)
                        }
                        Keyboard(
                            platform,
                            false,
                            keyboardAction as () -> Any?,
                            onKey,
                            keyboardModifier,
                            keyboardMaxHeight.dp,
                            onKeyboardHeight as (Any?) -> Any?,
                            composer,
                            1572912,
                            128,
                        )
                    } else {
                        composer.startReplaceGroup(1677626643)
                    }
                    composer.endReplaceGroup()
                    // RemoteScreen renders only when a screen state exists, so it never shares a
                    // frame with the keyboard area above.
                    if (screenState == null) {
                        composer.startReplaceGroup(1695477310)
                    } else {
                        composer.startReplaceGroup(1695477311)
                        val overlayProgress = (overlayState.value as Number).toFloat()
                        // The overlay lambda is remembered under a fixed key and captures
                        // onAction, onKey, the scope and the overlay state. Its flags combine the
                        // scope's change bits under 0xe with 0xc00.
                        RemoteScreen(
                            scope,
                            screenState,
                            onAction,
                            rememberComposableLambda(
                                1554361014,
                                OverlayLambda(onAction, onKey, scope, overlayState, 10),
                                composer,
                            ),
                            overlayProgress,
                            composer,
                            (dirty and 0xe) or 0xc00,
                        )
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Settings branch: all seven stored values are the AppGraph followed by six State
                // holders, and the BoxScope receiver is only type-checked.
                val graph = leading as AppGraph
                val deviceSettingsState: State<*> = trailing as MutableState<*>
                val messageHistoryState = caption as State<*>
                val accountState = extra as State<*>
                val permissionsState = label as State<*>
                val refreshingState = footer as State<*>
                val textsState = content as State<*>
                o1 as BoxScope
                val composer = o3 as Composer
                val changed = o4 as Int
                // Flags 16 with bit 0 clear permit a skip, and otherwise the whole settings screen
                // is rebuilt.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Each State.value read happens during composition, so a change in any of
                    // these six states makes this lambda recompose.
                    val deviceSettings = deviceSettingsState.value as DeviceSettingsState
                    val deviceSettingsPresenter: DeviceSettingsPresenter = graph.deviceSettingsPresenter
                    // Each presenter's onEvent reference is remembered and replaced only when
                    // changedInstance sees a different presenter object. This keeps the same
                    // callback object across recompositions while the presenter stays the same.
                    val deviceSettingsChanged = composer.changedInstance(deviceSettingsPresenter)
                    var onDeviceSettingsEvent = composer.rememberedValue()
                    if (deviceSettingsChanged || onDeviceSettingsEvent === Composer.Empty) {
                        val reference = deviceSettingsPresenter::onEvent
                        composer.updateRememberedValue(reference)
                        onDeviceSettingsEvent = reference
                    }
                    val messageHistory = messageHistoryState.value as MessageHistoryState
                    val messageHistoryPresenter: MessageHistoryPresenter = graph.messageHistoryPresenter
                    val messageHistoryChanged = composer.changedInstance(messageHistoryPresenter)
                    var onMessageHistoryEvent = composer.rememberedValue()
                    if (messageHistoryChanged || onMessageHistoryEvent === Composer.Empty) {
                        val reference = messageHistoryPresenter::onEvent
                        composer.updateRememberedValue(reference)
                        onMessageHistoryEvent = reference
                    }
                    val account = accountState.value as AccountState
                    val accountPresenter: AccountPresenter = graph.accountPresenter
                    val accountChanged = composer.changedInstance(accountPresenter)
                    var onAccountEvent = composer.rememberedValue()
                    if (accountChanged || onAccountEvent === Composer.Empty) {
                        val reference = accountPresenter::onEvent
                        composer.updateRememberedValue(reference)
                        onAccountEvent = reference
                    }
                    val permissions = permissionsState.value as PermissionsState
                    val permissionsPresenter: PermissionsPresenter = graph.permissionsPresenter
                    val permissionsChanged = composer.changedInstance(permissionsPresenter)
                    var onPermissionsEvent = composer.rememberedValue()
                    if (permissionsChanged || onPermissionsEvent === Composer.Empty) {
                        // This block and the texts block below assign before storing, but the
                        // effect is the same as in the blocks above.
                        onPermissionsEvent = permissionsPresenter::onEvent
                        composer.updateRememberedValue(onPermissionsEvent)
                    }
                    val refreshing = refreshingState.value as Boolean
                    // The refresh reference follows the graph instance itself, not one of its
                    // presenters.
                    val graphChanged = composer.changedInstance(graph)
                    var onRefresh = composer.rememberedValue()
                    if (graphChanged || onRefresh === Composer.Empty) {
                        val reference = graph::refresh
                        composer.updateRememberedValue(reference)
                        onRefresh = reference
                    }
                    // A new Refresh is built on every pass from the current refreshing flag and
                    // the remembered refresh reference.
                    val refresh = Refresh(refreshing, onRefresh as KFunction0<Unit>)
                    val texts = textsState.value as TextsState
                    val textsPresenter: TextsPresenter = graph.textsPresenter
                    val textsChanged = composer.changedInstance(textsPresenter)
                    var onTextsEvent = composer.rememberedValue()
                    if (textsChanged || onTextsEvent === Composer.Empty) {
                        onTextsEvent = textsPresenter::onEvent
                        composer.updateRememberedValue(onTextsEvent)
                    }
                    // Six remembered references are read in the fixed order device settings,
                    // message history, account, permissions, refresh, texts. Adding or reordering
                    // one shifts every later slot.
                    SettingsScreen(
                        deviceSettings,
                        onDeviceSettingsEvent as KFunction1<DeviceSettingsEvent, Unit>,
                        null,
                        messageHistory,
                        onMessageHistoryEvent as KFunction1<MessageHistoryEvent, Unit>,
                        account,
                        onAccountEvent as KFunction1<AccountEvent, Unit>,
                        permissions,
                        onPermissionsEvent as KFunction1<PermissionsEvent, Unit>,
                        refresh,
                        texts,
                        onTextsEvent as KFunction1<TextsEvent, Unit>,
                        composer,
                        17043464,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
