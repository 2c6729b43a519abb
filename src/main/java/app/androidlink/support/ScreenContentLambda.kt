/*
 * Draws one of several Compose screens, chosen by caseIndex. Four captured values are held in the
 * slots capturedN, capturedO, capturedP and capturedQ, and each screen reads them back by its own
 * slot order. The secondary constructors put their arguments into those slots in the order that a
 * given case expects, and some of them fix caseIndex. Each call to invoke casts p1 to the composer
 * and p2 to an Int of flags. It then either hands the slots straight to one screen function or
 * builds a layout inline. Every branch returns the same unit value.
 */
package app.androidlink.support

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.androidlink.dnd.adapters.TileChoicesActivity
import app.androidlink.remote.ui.PickerComposablesKt
import app.androidlink.settings.ui.TextsScreenKt
import app.androidlink.stats.ui.StatsPanelScreen
import app.androidlink.tvremote.ui.RemoteScreensKt
import choices.ChoicesUi
import components.AsyncAction
import app.ui.widgets.ButtonStyle
import components.Buttons
import components.Sections
import device.DeviceDialogs
import device.DeviceEntry
import deviceSettings.DeviceSettingsScreen
import devicesettings.DeviceSettingsState
import dialogs.DialogModel
import dialogs.DialogScreens
import app.model.DndState
import drawables.DrawableResources
import app.util.MessagingUtilsKt
import picker.PlatformSheets
import platform.HostPlatform
import app.remote.screen.RemoteScreenUiState
import shortcuts.ShortcutsScreen
import shortcuts.ShortcutsState
import app.stats.panel.StatsPanelUiState
import status.PeerInfo
import status.StatusInfo
import strings.StringGetters
import strings.StringsPartA
import strings.StringsPartB
import theme.Sizes
import theme.Spacing
import theme.ThemeLocals
import app.androidlink.handlers.TvRemoteUiState

/**
 * Lambda body shared by several screens; [caseIndex] selects which screen it draws.
 */
class ScreenContentLambda(
    @JvmField val capturedN: Any?,
    @JvmField val capturedO: Any?,
    @JvmField val capturedP: Any?,
    @JvmField val capturedQ: Any?,
    @JvmField val caseIndex: Int,
) : gg.e_2 {

    /**
     * Slot order is N = onAction, O = modifier, P = captured, Q = extra, which is the order case 0
     * reads its slots in; flags is not stored and caseIndex comes from the caller.
     */
    constructor(
        captured: Any?,
        onAction: gg.a_2?,
        extra: qf.e_2?,
        modifier: j1.r_2?,
        flags: Int,
        caseIndex: Int,
    ) : this(onAction, modifier, captured, extra, caseIndex)

    /**
     * Slot order is N = onAction, O = modifier, P = captured, Q = onChange, which matches the
     * order cases 1, 2 and the final else branch read: callback in N, modifier in O, state in P,
     * event handler in Q.
     */
    constructor(
        captured: Any?,
        onChange: gg.c_2?,
        onAction: gg.a_2?,
        modifier: j1.r_2?,
        flags: Int,
        caseIndex: Int,
    ) : this(onAction, modifier, captured, onChange, caseIndex)

    /**
     * Stores the four values in the order given, for cases whose slot layout needs no reordering;
     * flags is not stored.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        flags: Int,
        caseIndex: Int,
    ) : this(first, second, third, fourth, caseIndex)

    /**
     * Fixes caseIndex to 4 and stores onDismiss in N, title in O, initialValue in P and onConfirm
     * in Q, exactly where case 4 casts them back.
     */
    constructor(
        title: String?,
        initialValue: String?,
        onConfirm: gg.c_2?,
        onDismiss: gg.a_2?,
        flags: Int,
    ) : this(onDismiss, title, initialValue, onConfirm, 4)

    /**
     * Fixes caseIndex to 8, with onDismiss in N, modifier in O, selection in P and onToggle in Q,
     * matching the casts in case 8.
     */
    constructor(
        selection: Set<*>?,
        onToggle: gg.c_2?,
        modifier: j1.r_2?,
        onDismiss: gg.a_2?,
        flags: Int,
    ) : this(onDismiss, modifier, selection, onToggle, 8)

    /**
     * Fixes caseIndex to 15, with title in N, body in O, leadingAction in P and trailingActions in
     * Q; case 15 takes its spacing values from Spacing directly rather than from a slot.
     */
    constructor(
        spacing: Spacing?,
        title: String?,
        body: f1.f_2?,
        leadingAction: gg.e_2?,
        trailingActions: f1.f_2?,
    ) : this(title, body, leadingAction, trailingActions, 15)

    /**
     * Fixes caseIndex to 9, with state in N, modifier in O, onEvent in P and onNavigate in Q,
     * which is the order case 9 reads.
     */
    constructor(
        state: RemoteScreenUiState?,
        onEvent: gg.c_2?,
        modifier: j1.r_2?,
        onNavigate: gg.c_2?,
        flags: Int,
    ) : this(state, modifier, onEvent, onNavigate, 9)

    /**
     * Each branch casts the slots to the types its screen needs, so a slot holding the wrong type
     * for the active caseIndex throws ClassCastException on the first cast that fails.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // emptySlot is compared by identity with values read back from composer.K in several
        // cases; a match, or a changed input, is what triggers building a new callback and storing
        // it with composer.f0.
        val emptySlot = x0.n_2.a
        val baseModifier = j1.o_2.a
        val unit = qf.z_2.a
        val co = capturedO
        val cn = capturedN
        val cq = capturedQ
        val cp = capturedP
        // Indices 0 through 15 have their own branches, and any other value, negative ones
        // included, falls through to the stats panel branch at the end.
        when (caseIndex) {
            0 -> {
                // Case 0 hands the slots straight to HostPresenter: N is the click callback, O the
                // modifier, P the task and Q the presenter state.
                val onClick = cn as gg.a_2
                val itemModifier = co as j1.r_2
                val task = cp as HostPresenterTask
                val presenterState = cq as a0.y_2
                val composer = p1 as x0.r_2
                p2 as Int
                HostPresenterUi.HostPresenter(onClick, itemModifier, task, presenterState, composer, x0.b_2.z(1))
                return unit
            }
            1 -> {
                // Case 1 reads state from P and onEvent from Q, so it relies on the slot order of
                // the onChange constructor.
                val state = cp as TvRemoteUiState
                val onEvent = cq as gg.c_2
                val onBack = cn as gg.a_2
                val screenModifier = co as j1.r_2
                val composer = p1 as x0.r_2
                p2 as Int
                RemoteScreensKt.TvRemoteScreen(state, onEvent, onBack, screenModifier, composer, x0.b_2.z(9))
                return unit
            }
            2 -> {
                // Case 2 uses the same slot layout as case 1, with the back callback in N and the
                // change handler in Q.
                val state = cp as DeviceSettingsState
                val onBack = cn as gg.a_2
                val onChange = cq as gg.c_2
                val screenModifier = co as j1.r_2
                val composer = p1 as x0.r_2
                p2 as Int
                DeviceSettingsScreen.DeviceSettings(state, onBack, onChange, screenModifier, composer, x0.b_2.z(1))
                return unit
            }
            3 -> {
                // Case 3 draws a row of up to three action buttons for one device entry; both
                // AsyncAction slots feed button callbacks and running flags.
                val onEvent = cn as gg.c_2
                val entry = co as DeviceEntry
                val secondaryAction = cp as AsyncAction
                val dangerAction = cq as AsyncAction
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                // The body runs only when composer.N returns true. Its second argument is false
                // only when the low two flag bits are exactly 2: flags 2 gives (0, false), and
                // flags 3 gives (1, true). Otherwise composer.Q is called instead.
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    composer.j(ThemeLocals.LocalSpacing)
                    // The row policy spaces children by Spacing.rowGap and uses alignment
                    // j1.c_2.v; it is passed along when the node is set up below.
                    val rowPolicy = y.c1_2.a(y.h_2.g(Spacing.rowGap), j1.c_2.v, composer, 0)
                    // Emits the row layout node.
                    val compoundKey = composer.T.hashCode()
                    val locals = composer.l()
                    val rowModifier = j1.a_2.c(baseModifier, composer)
                    val factory = h2.j_2.b
                    composer.Y()
                    // composer.S selects between composer.k(factory) and composer.i0(). The same
                    // Y, k-or-i0, w-calls sequence opens every layout node in this file.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    x0.b_2.w(h2.j_2.f, rowPolicy, composer)
                    x0.b_2.w(h2.j_2.e, locals, composer)
                    val setKey = h2.j_2.g
                    // compoundKey is passed on only when composer.S is true or the value read back
                    // differs from it, so an unchanged key is not set again.
                    if (composer.S || composer.K() != compoundKey) {
                        k.j_2.x(compoundKey, composer, compoundKey, setKey)
                    }
                    x0.b_2.w(h2.j_2.d, rowModifier, composer)
                    val primaryLabel = mc.a_2.a0(StringsPartB.primaryActionLabel.getValue() as ph.e0_2, composer, 0)
                    // The primary callback is rebuilt when either onEvent or entry reports a
                    // change, or when nothing has been stored yet. Otherwise the stored instance
                    // is reused, so the button sees the same callback object across passes.
                    val primaryChanged = composer.f(onEvent) or composer.h(entry)
                    var onPrimary = composer.K()
                    if (primaryChanged || onPrimary === emptySlot) {
                        onPrimary = a0.q_2(10, onEvent, entry)
                        composer.f0(onPrimary)
                    }
                    val sizesLocal = ThemeLocals.LocalSizes
                    val primaryHeight = (composer.j(sizesLocal) as Sizes).buttonHeight
                    val tonal = ButtonStyle.Tonal
                    // The primary button uses the tonal style, and its last two arguments are
                    // always false, unlike the other two buttons, whose last argument follows a
                    // running state.
                    Buttons.ActionButton(
                        primaryHeight, 3072, 436, onPrimary as gg.a_2, null, primaryLabel, tonal, null, composer,
                        false, false
                    )
                    // The secondary button appears only for an entry whose isCurrent is false.
                    // Each branch calls composer.V with its own constant, so the single
                    // composer.p(false) after the if follows whichever branch ran.
                    if (!entry.isCurrent) {
                        composer.V(-368091105)
                        val secondaryLabel = mc.a_2.a0(StringGetters.secondaryActionLabel(), composer, 0)
                        // Three inputs are checked here because the secondary callback captures
                        // secondaryAction as well as onEvent and entry.
                        val secondaryChanged =
                            composer.f(secondaryAction) or composer.f(onEvent) or composer.h(entry)
                        var onSecondary = composer.K()
                        if (secondaryChanged || onSecondary === emptySlot) {
                            // The secondary and danger callbacks are both built by fa.i_2 from the
                            // same three values and differ only in the trailing 0 or 1.
                            onSecondary = fa.i_2(secondaryAction, onEvent, entry, 0)
                            composer.f0(onSecondary)
                        }
                        // The last argument is true while entry.isBusy is set or secondaryAction
                        // is running; with entry.isBusy false and no action running it is false.
                        Buttons.ActionButton(
                            (composer.j(sizesLocal) as Sizes).buttonHeight, 3072, 308, onSecondary as gg.a_2, null,
                            secondaryLabel, tonal, null, composer, false,
                            entry.isBusy || secondaryAction.isRunning()
                        )
                    } else {
                        composer.V(-378563773)
                    }
                    composer.p(false)
                    val dangerLabel = mc.a_2.a0(StringsPartA.dangerActionLabel.getValue() as ph.e0_2, composer, 0)
                    // The danger callback follows the same rebuild rule as the secondary one, with
                    // dangerAction in place of secondaryAction.
                    val dangerChanged = composer.f(dangerAction) or composer.f(onEvent) or composer.h(entry)
                    var onDanger = composer.K()
                    if (dangerChanged || onDanger === emptySlot) {
                        onDanger = fa.i_2(dangerAction, onEvent, entry, 1)
                        composer.f0(onDanger)
                    }
                    val dangerHeight = (composer.j(sizesLocal) as Sizes).buttonHeight
                    val dangerRunning = dangerAction.isRunning()
                    // The danger button is always shown, in ButtonStyle.Danger, and its last
                    // argument follows dangerAction.isRunning() alone, without entry.isBusy.
                    Buttons.ActionButton(
                        dangerHeight, 3072, 308, onDanger as gg.a_2, null, dangerLabel, ButtonStyle.Danger, null,
                        composer, false, dangerRunning
                    )
                    // composer.p(true) closes the row node opened by composer.Y above, after all
                    // three buttons.
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return unit
            }
            4 -> {
                // Case 4 passes the title, the initial value and both callbacks to EditDialog; the
                // slot order comes from the title/initialValue constructor.
                val title = co as String
                val initialValue = cp as String
                val onConfirm = cq as gg.c_2
                val onDismiss = cn as gg.a_2
                val composer = p1 as x0.r_2
                p2 as Int
                DeviceDialogs.EditDialog(title, initialValue, onConfirm, onDismiss, composer, x0.b_2.z(1))
                return unit
            }
            5 -> {
                // Case 5 reads a title, a hint, a Boolean and a change handler, and passes them to
                // TextSettingRow in that order.
                val title = cn as ph.e0_2
                val hint = co as ph.e0_2
                val singleLine = cp as Boolean
                val onChange = cq as gg.c_2
                val composer = p1 as x0.r_2
                p2 as Int
                TextsScreenKt.TextSettingRow(title, hint, singleLine, onChange, composer, x0.b_2.z(1))
                return unit
            }
            6 -> {
                // Case 6 passes the dialog model from P, the two callbacks from N and Q, and the
                // modifier from O to ModelDialog.
                val model = cp as DialogModel
                val onConfirm = cn as gg.a_2
                val onDismiss = cq as gg.a_2
                val dialogModifier = co as j1.r_2
                val composer = p1 as x0.r_2
                p2 as Int
                DialogScreens.ModelDialog(model, onConfirm, onDismiss, dialogModifier, composer, x0.b_2.z(1))
                return unit
            }
            7 -> {
                // Case 7 keeps its slots in plain order, so the four-value constructor builds it
                // without reordering.
                val state = cn as ShortcutsState
                val onAdd = co as gg.c_2
                val onEdit = cp as gg.c_2
                val onRemove = cq as gg.c_2
                val composer = p1 as x0.r_2
                p2 as Int
                ShortcutsScreen.ShortcutsEditor(state, onAdd, onEdit, onRemove, composer, x0.b_2.z(1))
                return unit
            }
            8 -> {
                // Case 8 passes the selection set, toggle handler, modifier and dismiss callback
                // to SelectionList.
                val selection = cp as Set<*>
                val onToggle = cq as gg.c_2
                val listModifier = co as j1.r_2
                val onDismiss = cn as gg.a_2
                val composer = p1 as x0.r_2
                p2 as Int
                MessagingUtilsKt.SelectionList(selection, onToggle, listModifier, onDismiss, composer, x0.b_2.z(1))
                return unit
            }
            9 -> {
                // Case 9 passes the remote screen state and its two handlers to RemotePicker, in
                // the slot order set by the RemoteScreenUiState constructor.
                val state = cn as RemoteScreenUiState
                val onEvent = cp as gg.c_2
                val screenModifier = co as j1.r_2
                val onNavigate = cq as gg.c_2
                val composer = p1 as x0.r_2
                p2 as Int
                PickerComposablesKt.RemotePicker(state, onEvent, screenModifier, onNavigate, composer, x0.b_2.z(1))
                return unit
            }
            10 -> {
                // Case 10 shows a platform sheet whose height limit comes from the constraints in
                // P.
                val onResult = cn as gg.c_2
                val onPick = co as gg.c_2
                val constraints = cp as androidx.compose.foundation.layout.c_2
                val sheetState = cq as x0.w0_2
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    // onOpen is rebuilt from onResult only when onResult reports a change or
                    // nothing has been stored yet.
                    val resultChanged = composer.f(onResult)
                    var onOpen = composer.K()
                    if (resultChanged || onOpen === emptySlot) {
                        onOpen = o6.a_2(onResult, 29)
                        composer.f0(onOpen)
                    }
                    // The sheet height is 60% of constraints.b(), capped at 300: b() = 400 gives
                    // 240, which is kept, while b() = 800 gives 480, which is cut to 300.
                    val scaledHeight = constraints.b() * 0.6f
                    val maxHeight = if (300.0f > scaledHeight) scaledHeight else 300.0f
                    var onHeightChange = composer.K()
                    // onHeightChange has no change check, so it is built from sheetState only on
                    // the first pass and the stored one is reused after that.
                    if (onHeightChange === emptySlot) {
                        onHeightChange = db.u_2(sheetState, 17)
                        composer.f0(onHeightChange)
                    }
                    // The sheet is always given HostPlatform.Mac and true, along with the cached
                    // callbacks and the computed maximum height.
                    PlatformSheets.PlatformSheet(
                        HostPlatform.Mac, true, onOpen as gg.a_2, onPick, null, maxHeight,
                        onHeightChange as gg.c_2, composer, 1572918, 144
                    )
                } else {
                    composer.Q()
                }
                return unit
            }
            11 -> {
                // Case 11 forwards the color scheme, shapes, typography and content slots to
                // s0.x0_2.b, with content drawn inside it.
                val colorScheme = cn as s0.e0_2
                val shapes = co as s0.w2_2
                val typography = cp as s0.z3_2
                val content = cq as f1.f_2
                val composer = p1 as x0.r_2
                p2 as Int
                s0.x0_2.b(colorScheme, shapes, typography, content, composer, x0.b_2.z(3121))
                return unit
            }
            12 -> {
                // Case 12 draws the choices for one key inside a full-size box; tapping the box
                // itself finishes the activity.
                val activity = cn as TileChoicesActivity
                val key = co as String
                val globalState = cp as x0.n2_2
                val statesByKey = cq as x0.n2_2
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    val fillMax: FillElement = androidx.compose.foundation.layout.d.c
                    var interactionSource = composer.K()
                    // The interaction source has no change check, so one instance is created on
                    // the first pass and reused for the clickable box.
                    if (interactionSource === emptySlot) {
                        interactionSource = w.i_2()
                        composer.f0(interactionSource)
                    }
                    // onFinish is a reference to TileChoicesActivity.finish, rebuilt only when the
                    // activity reports a change or nothing has been stored yet.
                    val finishChanged = composer.h(activity)
                    var onFinish = composer.K()
                    if (finishChanged || onFinish === emptySlot) {
                        onFinish = s9.w_2(0, activity, TileChoicesActivity::class.java, "finish", "finish()V", 0, 2)
                        composer.f0(onFinish)
                    }
                    // Tapping outside the choices closes the activity.
                    val clickableFill = androidx.compose.foundation.a_2.c(
                        fillMax, interactionSource as w.i_2, null, false, onFinish as gg.a_2, 28
                    )
                    // The box policy uses alignment j1.c_2.q, and the modifier given to the box is
                    // the clickable fill built above.
                    val boxPolicy = y.l_2.d(j1.c_2.q, false)
                    val compoundKey = composer.T.hashCode()
                    val locals = composer.l()
                    val boxModifier = j1.a_2.c(clickableFill, composer)
                    val factory = h2.j_2.b
                    composer.Y()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    x0.b_2.w(h2.j_2.f, boxPolicy, composer)
                    x0.b_2.w(h2.j_2.e, locals, composer)
                    val setKey = h2.j_2.g
                    if (composer.S || composer.K() != compoundKey) {
                        k.j_2.x(compoundKey, composer, compoundKey, setKey)
                    }
                    x0.b_2.w(h2.j_2.d, boxModifier, composer)
                    val enabled: Boolean
                    // enabled is true whenever the global state is enabled. Otherwise it depends
                    // only on the entry for key. If the global state is disabled and the entry is
                    // enabled, the result is true. If the entry is disabled or there is no entry,
                    // the result is false.
                    if (!(globalState.getValue() as DndState).enabled) {
                        // The entry is whatever e5.a_2.i returns for key and the current map
                        // value; a null result is handled like a disabled entry.
                        val choice = e5.a_2.i(key, statesByKey.getValue() as Map<*, *>) as DndState?
                        if (choice == null || !choice.enabled) {
                            enabled = false
                        } else {
                            enabled = true
                        }
                    } else {
                        enabled = true
                    }
                    val pickChanged = composer.h(activity)
                    var onPick = composer.K()
                    if (pickChanged || onPick === emptySlot) {
                        // onPick is a reference to TileChoicesActivity.pick, which takes one
                        // DndChoice argument, and it is rebuilt under the same rule as onFinish.
                        onPick = f0.w1_2(
                            1, activity, TileChoicesActivity::class.java, "pick",
                            "pick(Lapp/androidlink/sound/ui/DndChoice;)V", 0, 21
                        )
                        composer.f0(onPick)
                    }
                    composer.j(ThemeLocals.LocalSpacing)
                    // DndChoices receives the computed enabled flag, the pick callback and the
                    // base modifier padded by Spacing.contentPadding.
                    ChoicesUi.DndChoices(
                        enabled, onPick as gg.c_2,
                        androidx.compose.foundation.layout.a_2.i(baseModifier, Spacing.contentPadding), composer, 0
                    )
                    // composer.p(true) closes the box node, so the choices are drawn inside the
                    // clickable box.
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return unit
            }
            13 -> {
                // Case 13 draws a status card, and status.title selects between two layouts.
                val status = cn as StatusInfo
                val onEvent = co as gg.c_2
                val action = cp as AsyncAction
                val dialogState = cq as x0.w0_2
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    val title = status.title
                    val pending = status.pending
                    // With no title, the heading depends only on pending, with pendingTitle when
                    // it is true and idleTitle when it is false.
                    if (title == null) {
                        composer.V(-1492663123)
                        val heading = mc.a_2.a0(
                            if (pending) StringsPartA.pendingTitle.getValue() as ph.e0_2
                            else StringsPartA.idleTitle.getValue() as ph.e0_2,
                            composer, 0
                        )
                        // A non-null status.detail is used as it is. Otherwise pending takes
                        // priority, then unavailable, then limited. A pending status therefore
                        // gets defaultDetail even when unavailable is set, and a status with none
                        // of the three flags set also gets defaultDetail.
                        var detail = status.detail
                        if (detail == null) {
                            composer.V(367497215)
                            detail = mc.a_2.a0(
                                if (pending) StringsPartA.defaultDetail.getValue() as ph.e0_2
                                else if (status.unavailable) StringsPartA.unavailableDetail.getValue() as ph.e0_2
                                else if (status.limited) StringsPartA.limitedDetail.getValue() as ph.e0_2
                                else StringsPartA.defaultDetail.getValue() as ph.e0_2,
                                composer, 0
                            )
                        } else {
                            composer.V(367496688)
                        }
                        composer.p(false)
                        // The card's content lambda is built from r9.e0_2 with the status and
                        // onEvent, so it is built again with the current status on each run of
                        // this branch.
                        Sections.InfoCard(
                            heading, null, detail, false, null, null,
                            f1.k_2.d(-597177051, r9.e0_2(13, status, onEvent), composer),
                            composer, 1572864, 58
                        )
                        composer.p(false)
                    } else {
                        // With a title present, the card shows that title with activeDetail, and
                        // its content captures the action and the dialog state instead of the
                        // status.
                        composer.V(-1491339051)
                        Sections.InfoCard(
                            title, null, mc.a_2.a0(StringsPartA.activeDetail.getValue() as ph.e0_2, composer, 0),
                            false, null, null,
                            f1.k_2.d(1017654140, r9.e0_2(14, action, dialogState), composer),
                            composer, 1572864, 58
                        )
                        composer.p(false)
                    }
                } else {
                    composer.Q()
                }
                return unit
            }
            14 -> {
                // Case 14 draws a menu button for a peer, with a dropdown whose open state lives
                // in menuExpanded.
                val peer = cn as PeerInfo
                val action = co as AsyncAction
                val menuExpanded = cp as x0.w0_2
                val dialogState = cq as x0.w0_2
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    val boxPolicy = y.l_2.d(j1.c_2.m, false)
                    val compoundKey = composer.T.hashCode()
                    val locals = composer.l()
                    val boxModifier = j1.a_2.c(baseModifier, composer)
                    val factory = h2.j_2.b
                    composer.Y()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    x0.b_2.w(h2.j_2.f, boxPolicy, composer)
                    x0.b_2.w(h2.j_2.e, locals, composer)
                    val setKey = h2.j_2.g
                    if (composer.S || composer.K() != compoundKey) {
                        k.j_2.x(compoundKey, composer, compoundKey, setKey)
                    }
                    x0.b_2.w(h2.j_2.d, boxModifier, composer)
                    // The label is built from peerButtonFormat with peer.name as its only format
                    // argument.
                    val icon = ph.l_2.a(DrawableResources.menuIcon.getValue() as ph.e_2, composer, 0)
                    val label = mc.a_2.b0(
                        StringsPartA.peerButtonFormat.getValue() as ph.e0_2, arrayOf<Any?>(peer.name), composer
                    )
                    // The open and dismiss callbacks both wrap menuExpanded and differ only in the
                    // 27 or 28 passed to a0.p_2; each is created once.
                    var onOpenMenu = composer.K()
                    if (onOpenMenu === emptySlot) {
                        onOpenMenu = a0.p_2(menuExpanded, 27)
                        composer.f0(onOpenMenu)
                    }
                    // The button's last argument is true while the action is running.
                    val running = action.isRunning()
                    Buttons.IconActionButton(
                        0.0f, 24960, 168, onOpenMenu as gg.a_2, null, label, ButtonStyle.Quiet, icon, composer,
                        false, running
                    )
                    // The dropdown's expanded flag is read from menuExpanded on each pass.
                    val expanded = menuExpanded.getValue() as Boolean
                    var onDismissMenu = composer.K()
                    if (onDismissMenu === emptySlot) {
                        onDismissMenu = a0.p_2(menuExpanded, 28)
                        composer.f0(onDismissMenu)
                    }
                    // The dropdown's content is built from b3.a_2 with menuExpanded and
                    // dialogState, so it can reach both the menu state and the dialog state.
                    Buttons.DropdownPanel(
                        expanded, onDismissMenu as gg.a_2, null, 0.0f,
                        f1.k_2.d(-1960460872, b3.a_2(17, menuExpanded, dialogState), composer), composer, 196656
                    )
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return unit
            }
            15 -> {
                // Case 15 builds three nested nodes: a padded outer column holding the title, an
                // inner column for the body, and an end-aligned row for the actions.
                val title = cn as String
                val body = co as f1.f_2
                val leadingAction = cp as gg.e_2?
                val trailingActions = cq as f1.f_2
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    // Padding comes from Spacing.contentPadding, and the outer column spaces its
                    // children by Spacing.columnGap with start alignment.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.i(baseModifier, Spacing.contentPadding)
                    val columnArrangement = y.h_2.g(Spacing.columnGap)
                    val start = j1.c_2.y
                    val columnPolicy = y.q_2.a(columnArrangement, start, composer, 0)
                    // Outer column: title, body column and action row.
                    val compoundKey = composer.T.hashCode()
                    val locals = composer.l()
                    val columnModifier = j1.a_2.c(paddedModifier, composer)
                    val factory = h2.j_2.b
                    composer.Y()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    val setPolicy = h2.j_2.f
                    x0.b_2.w(setPolicy, columnPolicy, composer)
                    val setLocals = h2.j_2.e
                    x0.b_2.w(setLocals, locals, composer)
                    val setKey = h2.j_2.g
                    if (composer.S || composer.K() != compoundKey) {
                        k.j_2.x(compoundKey, composer, compoundKey, setKey)
                    }
                    val setModifier = h2.j_2.d
                    x0.b_2.w(setModifier, columnModifier, composer)
                    // The title is drawn with the f field of the typography read from the
                    // composer, and every other argument is left at its zero or null value.
                    s0.l3_2.b(
                        title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.j(s0.a4_2.a) as s0.z3_2).f, composer, 0, 0, 131070
                    )
                    // The inner column reuses the factory and the w setters from the outer column
                    // but takes its own key and locals, with spacing Spacing.innerGap.
                    val innerPolicy = y.q_2.a(y.h_2.g(Spacing.innerGap), start, composer, 0)
                    val innerKey = composer.T.hashCode()
                    val innerLocals = composer.l()
                    val innerModifier = j1.a_2.c(baseModifier, composer)
                    composer.Y()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    x0.b_2.w(setPolicy, innerPolicy, composer)
                    x0.b_2.w(setLocals, innerLocals, composer)
                    if (composer.S || composer.K() != innerKey) {
                        k.j_2.x(innerKey, composer, innerKey, setKey)
                    }
                    x0.b_2.w(setModifier, innerModifier, composer)
                    body.invoke(composer, 0)
                    // This composer.p(true) closes only the inner column, so the action row that
                    // follows becomes a sibling of the body inside the outer column.
                    composer.p(true)
                    val end = j1.c_2.A
                    val alignEnd = HorizontalAlignElement(end)
                    // The action row is aligned to the end horizontally through
                    // HorizontalAlignElement and spaces its items by Spacing.rowGap.
                    val rowPolicy = y.c1_2.a(y.h_2.g(Spacing.rowGap), j1.c_2.w, composer, 48)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = j1.a_2.c(alignEnd, composer)
                    composer.Y()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    x0.b_2.w(setPolicy, rowPolicy, composer)
                    x0.b_2.w(setLocals, rowLocals, composer)
                    if (composer.S || composer.K() != rowKey) {
                        k.j_2.x(rowKey, composer, rowKey, setKey)
                    }
                    x0.b_2.w(setModifier, rowModifier, composer)
                    // A null leadingAction draws nothing, but composer.V is still called with its
                    // own constant, so the composer.p(false) after the if follows either branch.
                    if (leadingAction == null) {
                        composer.V(667442838)
                    } else {
                        composer.V(991361739)
                        leadingAction.invoke(composer, 0)
                    }
                    composer.p(false)
                    // trailingActions always runs after the optional leading action, so it is
                    // drawn after it in the row.
                    trailingActions.invoke(composer, 0)
                    // The first composer.p(true) closes the action row and the second closes the
                    // outer column, matching the nodes opened for each.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return unit
            }
            else -> {
                // The stats panel branch uses the same slot layout as cases 1 and 2, with state in
                // P, onEvent in Q, onBack in N and the modifier in O.
                val state = cp as StatsPanelUiState
                val onEvent = cq as gg.c_2
                val onBack = cn as gg.a_2
                val panelModifier = co as j1.r_2
                val composer = p1 as x0.r_2
                p2 as Int
                StatsPanelScreen.StatsPanel(state, onEvent, onBack, panelModifier, composer, x0.b_2.z(9))
                return unit
            }
        }
    }
}
