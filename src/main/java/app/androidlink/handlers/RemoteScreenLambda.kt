/*
 * Builds one of two pieces of remote-control UI, chosen by kind, which the constructor fixes. The
 * first constructor sets kind 1 and forwards its label, hint, flags, callbacks and modifier to
 * PromptCard. The second sets kind 0 and lays out a column holding a status chip, then a row with
 * a connect button beside a panel of settings, shortcut, help and action buttons, plus an optional
 * search field and menu button. The fields carry different types for each kind, so invoke casts
 * each one according to kind.
 */
package app.androidlink.handlers

import app.androidlink.tvremote.ui.ConnectButton
import app.androidlink.tvremote.ui.HelpButton
import app.androidlink.tvremote.ui.IconLabelButton
import app.androidlink.tvremote.ui.MenuButton
import app.androidlink.tvremote.ui.SearchField
import app.androidlink.tvremote.ui.SettingsButton
import app.androidlink.tvremote.ui.ShortcutButton
import app.androidlink.tvremote.ui.StatusChip
import app.androidlink.strings.RemoteStrings
import app.ui.theme.Dimens
import app.designsystem.icons.RemoteDrawables
import app.camera.PromptCard

class RemoteScreenLambda : (Any?, Any?) -> Any? {

    /**
     * Selects the branch in invoke: 1 from the first constructor, 0 from the second.
     */
    val kind: Int
    /**
     * Holds the label String for kind 1 and the chip callback for kind 0.
     */
    val first: Any?
    val second: Any?
    val showMenu: Boolean
    val showKeypad: Boolean
    val onClick: () -> Unit
    /**
     * Typed as Function because kind 1 stores a no-argument callback here and kind 0 a
     * one-argument one.
     */
    val third: Function<*>
    /**
     * Holds the modifier for kind 1 and the TvRemoteUiState for kind 0.
     */
    val extra: Any?

    constructor(
        label: String,
        hint: String,
        showMenu: Boolean,
        showKeypad: Boolean,
        onClick: () -> Unit,
        callback: () -> Unit,
        modifier: j1.r_2,
        unused: Int,
    ) {
        this.kind = 1
        this.first = label
        this.second = hint
        this.showMenu = showMenu
        this.showKeypad = showKeypad
        this.onClick = onClick
        this.third = callback
        this.extra = modifier
    }

    constructor(
        iconHost: Dimens,
        callback: (Any?) -> Unit,
        showMenu: Boolean,
        showKeypad: Boolean,
        state: TvRemoteUiState,
        second: (Any?) -> Unit,
        third: (Any?) -> Unit,
        onClick: () -> Unit,
    ) {
        this.kind = 0
        this.first = callback
        this.showMenu = showMenu
        this.showKeypad = showKeypad
        this.extra = state
        this.second = second
        this.third = third
        this.onClick = onClick
    }

    override fun invoke(composer: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val callback = first as (Any?) -> Unit
                val state = extra as TvRemoteUiState
                val pendingPrompt = state.pendingPrompt
                val secondCallback = second as (Any?) -> Unit
                val thirdCallback = third as (Any?) -> Unit
                val comp = composer as x0.r_2
                val changed = p2 as Int
                // When N returns false, the whole layout is skipped and only Q is called in the
                // else branch.
                if (comp.N(changed and 1, (changed and 3) != 2)) {
                    val animated = androidx.compose.animation.a_2.a()
                    val padding = Dimens.screenPadding
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.k(animated, padding, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, padding, 7,
                    )
                    val centerHorizontally = j1.c_2.z
                    // Children of the column are spaced by Dimens.sectionSpacing.
                    val columnPolicy = y.q_2.a(y.h_2.g(Dimens.sectionSpacing), centerHorizontally, comp, 48)
                    val columnKeyHash = comp.T.hashCode()
                    val columnLocals = comp.l()
                    val columnMaterialized = j1.a_2.c(columnModifier, comp)
                    val createNode = h2.j_2.b
                    // Each layout node follows the same steps: gather policy, key hash, locals and
                    // modifier, call Y, then call k(createNode) when S is true or i0 otherwise,
                    // and finally write policy, locals and modifier through w. The key hash is
                    // written only when S is true or K differs from it.
                    comp.Y()
                    if (comp.S) {
                        comp.k(createNode)
                    } else {
                        comp.i0()
                    }
                    val setMeasurePolicy = h2.j_2.f
                    x0.b_2.w(setMeasurePolicy, columnPolicy, comp)
                    val setLocals = h2.j_2.e
                    x0.b_2.w(setLocals, columnLocals, comp)
                    val setKeyHash = h2.j_2.g
                    if (comp.S || comp.K() != columnKeyHash) {
                        k.j_2.x(columnKeyHash, comp, columnKeyHash, setKeyHash)
                    }
                    val setModifier = h2.j_2.d
                    x0.b_2.w(setModifier, columnMaterialized, comp)

                    val callbackChanged = comp.f(callback)
                    val showMenu = this.showMenu
                    val invalid = callbackChanged or comp.g(showMenu)
                    var onChipClick = comp.K()
                    // The chip lambda is rebuilt and stored with f0 only when f or g report a
                    // change or K returns the x0.n_2.a value; otherwise the stored lambda is
                    // reused, and it calls callback with showMenu.
                    if (invalid || onChipClick === x0.n_2.a) {
                        onChipClick = { callback(showMenu) }
                        comp.f0(onChipClick)
                    }
                    StatusChip(onChipClick as () -> Unit, comp, 0)

                    val empty = j1.o_2.a
                    val rowModifier = androidx.compose.foundation.layout.d.c(empty, 1.0f)
                    val rowPolicy = y.c1_2.a(y.h_2.f, j1.c_2.w, comp, 54)
                    val rowKeyHash = comp.T.hashCode()
                    val rowLocals = comp.l()
                    val rowMaterialized = j1.a_2.c(rowModifier, comp)
                    comp.Y()
                    if (comp.S) {
                        comp.k(createNode)
                    } else {
                        comp.i0()
                    }
                    x0.b_2.w(setMeasurePolicy, rowPolicy, comp)
                    x0.b_2.w(setLocals, rowLocals, comp)
                    if (comp.S || comp.K() != rowKeyHash) {
                        k.j_2.x(rowKeyHash, comp, rowKeyHash, setKeyHash)
                    }
                    x0.b_2.w(setModifier, rowMaterialized, comp)

                    // Connect, settings and shortcut buttons need both a connection and no pending
                    // prompt, while the help, action, search and menu controls check isConnected
                    // alone.
                    ConnectButton(state.isConnected && pendingPrompt == null, thirdCallback, null, comp, 0)

                    val spacing = Dimens.itemSpacing
                    // The panel stacks the top and bottom rows with itemSpacing between them, and
                    // both rows space their buttons by the same amount.
                    val panelPolicy = y.q_2.a(y.h_2.g(spacing), j1.c_2.y, comp, 0)
                    val panelKeyHash = comp.T.hashCode()
                    val panelLocals = comp.l()
                    val panelMaterialized = j1.a_2.c(empty, comp)
                    comp.Y()
                    if (comp.S) {
                        comp.k(createNode)
                    } else {
                        comp.i0()
                    }
                    x0.b_2.w(setMeasurePolicy, panelPolicy, comp)
                    x0.b_2.w(setLocals, panelLocals, comp)
                    if (comp.S || comp.K() != panelKeyHash) {
                        k.j_2.x(panelKeyHash, comp, panelKeyHash, setKeyHash)
                    }
                    x0.b_2.w(setModifier, panelMaterialized, comp)

                    val spacedArrangement = y.h_2.g(spacing)
                    val top = j1.c_2.v
                    val topRowPolicy = y.c1_2.a(spacedArrangement, top, comp, 0)
                    val topRowKeyHash = comp.T.hashCode()
                    val topRowLocals = comp.l()
                    val topRowMaterialized = j1.a_2.c(empty, comp)
                    comp.Y()
                    if (comp.S) {
                        comp.k(createNode)
                    } else {
                        comp.i0()
                    }
                    x0.b_2.w(setMeasurePolicy, topRowPolicy, comp)
                    x0.b_2.w(setLocals, topRowLocals, comp)
                    if (comp.S || comp.K() != topRowKeyHash) {
                        k.j_2.x(topRowKeyHash, comp, topRowKeyHash, setKeyHash)
                    }
                    x0.b_2.w(setModifier, topRowMaterialized, comp)
                    SettingsButton(state.isConnected && pendingPrompt == null, thirdCallback, comp, 0)
                    ShortcutButton(state.isConnected && pendingPrompt == null, thirdCallback, comp, 0)
                    // Closes the top row; the three p(true) calls after the action button close
                    // the bottom row, the panel and the outer row in that order, and the final
                    // p(true) closes the column.
                    comp.p(true)

                    val bottomRowPolicy = y.c1_2.a(y.h_2.g(spacing), top, comp, 0)
                    val bottomRowKeyHash = comp.T.hashCode()
                    val bottomRowLocals = comp.l()
                    val bottomRowMaterialized = j1.a_2.c(empty, comp)
                    comp.Y()
                    if (comp.S) {
                        comp.k(createNode)
                    } else {
                        comp.i0()
                    }
                    x0.b_2.w(setMeasurePolicy, bottomRowPolicy, comp)
                    x0.b_2.w(setLocals, bottomRowLocals, comp)
                    if (comp.S || comp.K() != bottomRowKeyHash) {
                        k.j_2.x(bottomRowKeyHash, comp, bottomRowKeyHash, setKeyHash)
                    }
                    x0.b_2.w(setModifier, bottomRowMaterialized, comp)
                    HelpButton(state.isConnected, thirdCallback, comp, 0)
                    val icon = ph.l_2.a(RemoteDrawables.actionIcon(), comp, 0)
                    val label = mc.a_2.a0(RemoteStrings.actionLabel.value as ph.e0_2, comp, 0)
                    val connected = state.isConnected
                    // The action button takes its icon from RemoteDrawables and its label from
                    // RemoteStrings, resolved just above.
                    IconLabelButton(0, onClick, null, label, icon, comp, connected)
                    comp.p(true)
                    comp.p(true)
                    comp.p(true)

                    // Each optional control sits in its own group opened by V with a distinct key,
                    // while the else branch opens a group with a shared key, so the p(false) that
                    // follows closes a group on both paths.
                    if (showKeypad) {
                        comp.V(885692071)
                        SearchField(state.isConnected, secondCallback, null, comp, 0)
                    } else {
                        comp.V(1678892832)
                    }
                    comp.p(false)
                    if (showMenu) {
                        comp.V(885693986)
                        MenuButton(state.isConnected, thirdCallback, null, comp, 0)
                    } else {
                        comp.V(1678892832)
                    }
                    comp.p(false)
                    comp.p(true)
                } else {
                    comp.Q()
                }
            }

            else -> {
                // Kind 1 only casts its stored values back and forwards them to PromptCard,
                // passing the value from z(24577) as the last argument.
                val label = first as String
                val hint = second as String
                val callback = third as () -> Unit
                val modifier = extra as j1.r_2
                val comp = composer as x0.r_2
                val flags = x0.b_2.z(24577)
                PromptCard(label, hint, showMenu, showKeypad, onClick, callback, modifier, comp, flags)
            }
        }
        return Unit
    }
}
