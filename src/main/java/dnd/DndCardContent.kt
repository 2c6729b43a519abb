/*
 * Draws the content of a do-not-disturb settings card as switch items, choosing between two
 * layouts by mode. With ACTIONS it shows a sync switch and, when sync is not Off, a column holding
 * the connected or disconnected mode list from ModeScreens plus a note. Any other mode shows one
 * switch for this side and one for the other side, separated by a divider. Each switch reports
 * through onAction wrapped in an IndexedCallback whose index tells the switches apart: 6 for sync,
 * 7 for this side and 8 for the other side.
 */
package dnd

import app.androidlink.dnd.ui.ModeScreens
import app.androidlink.strings.StringResources
import gg.Callback
import gg.ContentFunction
import app.androidlink.shared.h_2
import app.androidlink.shared.i_2
import app.androidlink.shared.j_2
import j1.o_2
import k.Outlines
import app.ui.theme.AppColors
import app.ui.theme.Dimens
import app.ui.theme.ThemeLocals
import app.ui.widgets.showDivider
import app.ui.widgets.showSwitchItem
import app.remote.screen.IndexedCallback
import s0.a4_2
import s0.l3_2
import s0.z3_2
import s2.l0_2
import app.model.DeviceType
import app.model.DndSyncMode
import x0.j1_2
import x0.n_2
import x0.r_2
import y.h_2 as ArrangementHolder
import y.q_2
import y.s_2

/**
 * The field connected picks the strings and the mode list, while state.connected is passed to each
 * switch as systemOpenable; the two are read separately. mode defaults to DISTURB.
 */
class DndCardContent(
    val connected: Boolean,
    val state: DndUiState,
    val onAction: Callback,
    val mode: Int = DISTURB,
) : ContentFunction {

    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Unit {
        composer as r_2
        changed as Int
        val empty = n_2.a
        val settings = state.settings
        // Only the exact value ACTIONS takes this branch. DISTURB, or any other int, falls through
        // to the per-side switches.
        if (mode == ACTIONS) {
            // The gate receives changed and 1, plus whether the 0x11 bits differ from 16. For
            // example, changed = 0x10 gives false, while 0x11 or 0 gives true. When N returns
            // false, Q is called instead and no switch is drawn.
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                val title: String
                if (connected) {
                    composer.V(-1000171004)
                    title = mc.a_2.a0(StringResources.syncTitle.value, composer, 0)
                } else {
                    composer.V(-1000169549)
                    // When not connected, the title is built from syncTitleForDevice with
                    // state.other as its only argument.
                    title = mc.a_2.b0(StringResources.syncTitleForDevice.value, arrayOf<Any>(state.other), composer)
                }
                // This p(false) follows whichever of the two V calls ran, so each path pairs one V
                // with one p.
                composer.p(false)
                val syncBody = mc.a_2.a0(StringResources.syncSubtitle.value, composer, 0)
                val body = if (connected) syncBody else null
                val syncOn = settings.sync != DndSyncMode.Off
                val invalid = composer.f(onAction)
                var listener = composer.K()
                // The IndexedCallback is rebuilt only when f reports true for onAction or K
                // returns the n_2.a value. Otherwise the object K returned is reused as the
                // listener.
                if (invalid || listener === empty) {
                    listener = IndexedCallback(onAction, 6)
                    composer.f0(listener)
                }
                showSwitchItem(
                    title = title,
                    body = body,
                    checked = syncOn,
                    onCheckedChange = listener as Callback,
                    onOpenSystem = null,
                    systemOpenable = state.connected,
                    description = null,
                    composer = composer,
                    changed = 0,
                    flags = 80
                )
                // The mode list and note appear only while sync is not Off. The else branch makes
                // only its V call before the shared p(false).
                if (settings.sync != DndSyncMode.Off) {
                    composer.V(-940176185)
                    val padding = Dimens.cardPadding
                    val modifier: j1.r_2 =
                        androidx.compose.foundation.layout.a_2.k(o_2.a, padding, 0.0f, 2)
                    val measurePolicy: s_2 =
                        q_2.a(ArrangementHolder.g(Dimens.itemSpacing), j1.c_2.y, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals: j1_2 = composer.l()
                    val materialized: j1.r_2 = j1.a_2.c(modifier, composer)
                    val factory: i_2 = j_2.b
                    // Column node: create or reuse it, then apply policy, locals, key hash and modifier
                    composer.Y()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    x0.b_2.w(j_2.f, measurePolicy, composer)
                    x0.b_2.w(j_2.e, locals, composer)
                    val setKeyHash: h_2 = j_2.g
                    // The key hash is passed on only on the S path, or when K returns something
                    // other than the current hash.
                    if (composer.S || composer.K() != keyHash) {
                        Outlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    x0.b_2.w(j_2.d, materialized, composer)
                    // The field connected, not state.connected, picks which mode list is shown.
                    if (connected) {
                        composer.V(1951900648)
                        ModeScreens.showConnectedModes(state, onAction, composer, 0)
                    } else {
                        composer.V(1951901737)
                        ModeScreens.showDisconnectedModes(state, onAction, composer, 0)
                    }
                    composer.p(false)
                    val note = mc.a_2.a0(StringResources.syncModesNote.value, composer, 0)
                    val style: l0_2 = (composer.j(a4_2.a) as z3_2).l
                    l3_2.b(
                        note, null, (composer.j(ThemeLocals.LocalAppColors) as AppColors).secondaryText,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0, style,
                        composer, 0, 0, 131066
                    )
                    // p(true) pairs with the Y call that began the column setup, and comes after
                    // the note is added.
                    composer.p(true)
                } else {
                    composer.V(-944970459)
                }
                composer.p(false)
            } else {
                composer.Q()
            }
        } else {
            val side = state.side
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                val title = mc.a_2.a0(
                    if (connected) StringResources.ownSideTitleConnected.value else StringResources.ownSideTitle.value,
                    composer,
                    0
                )
                val body = mc.a_2.a0(
                    if (connected) StringResources.ownSideSubtitleConnected.value else StringResources.ownSideSubtitle.value,
                    composer,
                    0
                )
                val ownOn = settings.isEnabledFor(side)
                val invalid = composer.f(onAction)
                var listener = composer.K()
                if (invalid || listener === empty) {
                    // Same reuse rule as the sync switch, with index 7 for this side's switch.
                    listener = IndexedCallback(onAction, 7)
                    composer.f0(listener)
                }
                showSwitchItem(
                    title = title,
                    body = body,
                    checked = ownOn,
                    onCheckedChange = listener as Callback,
                    onOpenSystem = null,
                    systemOpenable = state.connected,
                    description = null,
                    composer = composer,
                    changed = 0,
                    flags = 80
                )
                showDivider(null, composer, 0)
                val otherTitle = mc.a_2.a0(
                    if (connected) StringResources.otherSideTitleConnected.value else StringResources.otherSideTitle.value,
                    composer,
                    0
                )
                val otherBody = mc.a_2.a0(
                    if (connected) StringResources.otherSideSubtitleConnected.value else StringResources.otherSideSubtitle.value,
                    composer,
                    0
                )
                // The other side is Phone when this side is Mac, and Mac for any other side; for
                // example, side = Phone gives Mac. Its switch state comes from
                // settings.isEnabledFor on that side.
                val otherSide = if (side == DeviceType.Mac) DeviceType.Phone else DeviceType.Mac
                val otherOn = settings.isEnabledFor(otherSide)
                val otherInvalid = composer.f(onAction)
                var otherListener = composer.K()
                if (otherInvalid || otherListener === empty) {
                    // Index 8 marks the other side's switch, and its listener is kept apart from
                    // the index-7 one.
                    otherListener = IndexedCallback(onAction, 8)
                    composer.f0(otherListener)
                }
                showSwitchItem(
                    title = otherTitle,
                    body = otherBody,
                    checked = otherOn,
                    onCheckedChange = otherListener as Callback,
                    onOpenSystem = null,
                    systemOpenable = state.connected,
                    description = null,
                    composer = composer,
                    changed = 0,
                    flags = 80
                )
            } else {
                composer.Q()
            }
        }
    }
    companion object {

        // Sync switch followed by the mode list
        val ACTIONS: Int = 0

        // One switch per side
        val DISTURB: Int = 1
    }

}
