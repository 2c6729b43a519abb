/*
 * A single callable object stands in for many two-argument content lambdas. invoke switches on
 * kind, casts the captured primary and secondary values and the two call arguments to the types
 * that body expects, then calls one screen, widget or layout function. Most kinds read the first
 * argument as an x0.r_2 and the second as an Int. Kinds 10 and 20 and the else branch read them as
 * floats, a slot index and value, or a scope and constraints. The secondary constructors fix kind
 * and argument order for kinds 15 and 16, so their values must match the casts in those bodies.
 * Only the else branch returns something other than Unit.
 */
package app.remote.screen

import account.AccountFormState
import app.androidlink.account2.AccountModel
import app.androidlink.account2.FlagSetter
import android.app.Activity
import app.androidlink.account.ui.AccountText
import app.androidlink.account.ui.AccountViews
import app.androidlink.dnd.adapters.TileChoicesActivity
import app.androidlink.dnd.ui.DndViews
import app.androidlink.remote.ui.InputPanels
import app.androidlink.remote.ui.RemoteControls
import app.androidlink.remotecamera.adapters.CameraModeActivity
import app.androidlink.remotecamera.adapters.WatchNoticeActivity
import app.androidlink.stats.ui.StatsViews
import blocks.ActivityBlock
import camera.CameraState
import camera.CameraViews
import device.DeviceInfo
import dnd.DndState
import app.input.InputMode
import lambdas.ActivityContent
import lambdas.SlotContent
import notice.Notice
import peer.PeerInfo
import peer.PeerModel
import res.AccountPlurals
import res.AccountStrings
import res.CommonStrings
import res.DeviceStrings
import res.PeerStrings
import s0.a4_2
import s0.g3_2
import s0.l3_2
import s0.z3_2
import stats.StatsData
import theme.Appearance
import theme.InputKind
import theme.Spacing
import theme.Theme
import util.Helpers
import app.ui.widgets.ButtonStyle
import widgets.Progress
import app.ui.widgets.ToggleState
import widgets.Widgets
import x0.d2_2
import x0.n2_2
import x0.o1_2

/**
 * Shared two-argument callback; [kind] selects which body runs, using the two captured values.
 */
class PhoneCompanion(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * The instance is built from kind, primary and secondary alone; flags is not kept.
     */
    constructor(flags: Int, kind: Int, primary: Any?, secondary: Any?) : this(kind, primary, secondary)

    /**
     * Builds kind 15 with the state as primary and the callback as secondary, the same order the
     * kind-15 body casts them back in.
     */
    constructor(onAction: Function1<*, *>, state: x0.w0_2) : this(15, state, onAction)

    /**
     * Builds kind 16 with appearance as primary and the account as secondary; spacing is not kept
     * on the instance.
     */
    constructor(spacing: Spacing, appearance: Appearance, account: AccountModel) : this(16, appearance, account)

    /**
     * Casts happen only inside the chosen branch, so a kind paired with values of the wrong types
     * fails with ClassCastException when invoked, not when constructed.
     */
    override operator fun invoke(first: Any?, second: Any?): Any? {
        val kind = this.kind
        val baseModifier = j1.o_2.a
        // empty is compared by identity with values returned by K; a match means a callback has to
        // be built and stored through f0.
        val empty = x0.n_2.a
        val secondary = this.secondary
        val primary = this.primary
        when (kind) {
            // Kinds 0, 1, 2, 4, 5, 8, 12, 17, 18 and 19 share this shape: the Int second argument
            // is only cast, and x0.b_2.z supplies the last argument of the delegated call.
            0 -> {
                val mode = primary as InputMode
                val onEvent = secondary as Function1<*, *>
                val composer = first as x0.r_2
                second as Int
                RemoteControls.ControlPanel(mode, onEvent, composer, x0.b_2.z(1))
            }
            1 -> {
                val action = primary as Function0<*>
                val content = secondary as f1.f_2
                val composer = first as x0.r_2
                second as Int
                // Kind 1 passes z(55) where the other plain delegations pass z(1).
                RemoteControls.ControlButton(action, content, composer, x0.b_2.z(55))
            }
            2 -> {
                val mode = primary as InputMode
                val modifier = secondary as j1.r_2
                val composer = first as x0.r_2
                second as Int
                InputPanels.InputPanel(mode, modifier, composer, x0.b_2.z(1))
            }
            3 -> {
                val state = primary as WaitingState
                val onAction = secondary as Function1<*, *>
                val composer = first as x0.r_2
                val changed = second as Int
                // The body runs only when N returns true for the low bit of changed and for
                // whether its low two bits differ from 2; changed = 2 gives 0 and false, changed =
                // 3 gives 1 and true. Otherwise Q is called. Kinds 6, 7, 9, 11, 13, 14, 15 and 16
                // use the same guard.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The waiting message is formatted with the state's name as its single
                    // argument.
                    val message = mc.a_2.b0(PeerStrings.waitingMessage.value as ph.e0_2, arrayOf<Any?>(state.name), composer)
                    val style: s2.l0_2 = (composer.j(a4_2.a) as z3_2).h
                    l3_2.b(message, null, 0L, 0L, null, 0L, null, d3.k_2(3), 0L, 0, false, 0, 0, style, composer, 0, 0, 130046)
                    Widgets.Separator(null, androidx.compose.foundation.layout.d.c(baseModifier, 1.0f), composer, 54)
                    val label = mc.a_2.a0(CommonStrings.secondaryAction(), composer, 0)
                    // A new CallbackAction with code 0 is built only when f reports onAction
                    // changed or K returns empty; it is passed to f0, and otherwise the object K
                    // returned is used as the button action.
                    val callbackChanged = composer.f(onAction)
                    var action: Any? = composer.K()
                    if (callbackChanged || action === empty) {
                        action = CallbackAction(onAction, 0)
                        composer.f0(action)
                    }
                    Widgets.ActionButton(0.0f, 3072, 500, action as Function0<*>, null, label, ButtonStyle.Tonal, null, composer, false, false)
                } else {
                    composer.Q()
                }
            }
            4 -> {
                val target = primary as s0.m0_2
                val value = secondary as ff.w_2
                val composer = first as x0.r_2
                second as Int
                target.a(value, composer, x0.b_2.z(1))
            }
            5 -> {
                val target = primary as s0.p0_2
                val value = secondary as g3_2
                val composer = first as x0.r_2
                second as Int
                target.a(value, composer, x0.b_2.z(1))
            }
            6 -> {
                val activity = primary as CameraModeActivity
                val cameraState = secondary as n2_2
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // A null camera state is replaced by a CameraState of three nulls and false,
                    // so CameraScreen never receives null.
                    val value = cameraState.value as CameraState?
                    val state = value ?: CameraState(null, null, null, false)
                    // finish and dim each get their own h check, K read and f0 store, so each
                    // reference is rebuilt separately when h reports the activity changed.
                    val activityChanged = composer.h(activity)
                    var onClose: Any? = composer.K()
                    if (activityChanged || onClose === empty) {
                        onClose = activity::finish
                        composer.f0(onClose)
                    }
                    val activityChangedForDim = composer.h(activity)
                    var onDim: Any? = composer.K()
                    if (activityChangedForDim || onDim === empty) {
                        onDim = activity::dim
                        composer.f0(onDim)
                    }
                    CameraViews.CameraScreen(state, onClose as Function0<*>, null, onDim as Function1<*, *>, composer, 0, 4)
                } else {
                    composer.Q()
                }
            }
            7 -> {
                val model = primary as PeerModel
                val activity: Activity = secondary as WatchNoticeActivity
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // When the observed notice is null the activity finishes and nothing is drawn;
                    // otherwise the activity, notice and model go into an ActivityBlock inside the
                    // touch theme.
                    val notice = x0.b_2.l(model.notice, composer).value as Notice?
                    if (notice == null) {
                        activity.finish()
                    } else {
                        Theme.AppTheme(InputKind.Touch, false, false, false,
                            f1.k_2.d(-1142036598, ActivityBlock(activity, notice, model, 28), composer), composer, 24582, 14)
                    }
                } else {
                    composer.Q()
                }
            }
            8 -> {
                val target = primary as t.e_2
                val value = secondary as t.c_2
                val composer = first as x0.r_2
                second as Int
                target.a(value, composer, x0.b_2.z(1))
            }
            9 -> {
                val activity = primary as TileChoicesActivity
                val label = secondary as String
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Choices and selection both come from the activity's model through x0.b_2.l
                    // and are handed to ActivityContent together with the label.
                    val choices = x0.b_2.l(activity.model().tileState.choices, composer)
                    val selection = x0.b_2.l(activity.model().tileState.selection, composer)
                    Theme.AppTheme(null, false, false, false,
                        f1.k_2.d(278360859, ActivityContent(activity, label, choices, selection, 12), composer), composer, 24576, 15)
                } else {
                    composer.Q()
                }
            }
            10 -> {
                val previous = primary as kotlin.jvm.internal.t_2
                val scrollScope = secondary as u.h1_2
                val floatValue = first as Float
                second as Float
                // Only the change since the stored value is passed to scrollScope.a, and m becomes
                // the result plus the old value. With m = 10 and floatValue = 25, a receives 15;
                // if it returns 15, m becomes 25; if it returns 5, m becomes 15.
                val last = previous.m
                previous.m = scrollScope.a(floatValue - last) + last
            }
            11 -> {
                val label = primary as String
                val action = secondary as Function0<*>
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Same button call as kind 3 but with the Danger style, using the captured
                    // label and action directly, so no callback is built or stored.
                    Widgets.ActionButton(0.0f, 3072, 500, action, null, label, ButtonStyle.Danger, null, composer, false, false)
                } else {
                    composer.Q()
                }
            }
            12 -> {
                val form = primary as AccountFormState
                val onEvent = secondary as Function1<*, *>
                val composer = first as x0.r_2
                second as Int
                AccountViews.AccountForm(form, onEvent, composer, x0.b_2.z(1))
            }
            13 -> {
                val account = primary as AccountModel
                val onAction = secondary as Function1<*, *>
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The two branches start with different V keys and both end with p(false); the
                    // busy branch also builds a row holding a spinner and a cancel button, closed
                    // by p(true).
                    if (account.busy) {
                        composer.V(-746898577)
                        val vertical = j1.c_2.w
                        y.h_2.a
                        composer.j(Theme.LocalSpacing) as Spacing
                        // The row spaces its children by Spacing.gapSmall.
                        val rowPolicy = y.c1_2.a(y.h_2.g(Spacing.gapSmall), vertical, composer, 48)
                        val hashCode = composer.T.hashCode()
                        val locals = composer.l()
                        val materialized = j1.a_2.c(baseModifier, composer)
                        h2.k_2.j
                        val nodeFactory = h2.j_2.b
                        composer.Y()
                        // S selects k with the node factory or i0; the setup calls after it run in
                        // both cases.
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.i0()
                        }
                        x0.b_2.w(h2.j_2.f, rowPolicy, composer)
                        x0.b_2.w(h2.j_2.e, locals, composer)
                        val setHash = h2.j_2.g
                        // k.j_2.x runs only when S is true or K no longer returns the current
                        // hashCode.
                        if (composer.S || composer.K() != hashCode) {
                            k.j_2.x(hashCode, composer, hashCode, setHash)
                        }
                        x0.b_2.w(h2.j_2.d, materialized, composer)
                        Progress.Spinner(null, 0.0f, composer, 0)
                        val label = mc.a_2.a0(AccountStrings.cancelAction(), composer, 0)
                        // Cancel wraps onAction in CallbackAction code 9 and the primary button
                        // uses code 10; each is rebuilt only when f reports onAction changed or K
                        // returns empty.
                        val callbackChanged = composer.f(onAction)
                        var action: Any? = composer.K()
                        if (callbackChanged || action === empty) {
                            action = CallbackAction(onAction, 9)
                            composer.f0(action)
                        }
                        Widgets.ActionButton(0.0f, 3072, 500, action as Function0<*>, null, label, ButtonStyle.Quiet, null, composer, false, false)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.V(-746509496)
                        val label = mc.a_2.a0(AccountStrings.primaryAction.value as ph.e0_2, composer, 0)
                        val callbackChanged = composer.f(onAction)
                        var action: Any? = composer.K()
                        if (callbackChanged || action === empty) {
                            action = CallbackAction(onAction, 10)
                            composer.f0(action)
                        }
                        Widgets.ActionButton(0.0f, 3072, 500, action as Function0<*>, null, label, ButtonStyle.Primary, null, composer, false, false)
                        composer.p(false)
                    }
                } else {
                    composer.Q()
                }
            }
            14 -> {
                val toggle = primary as ToggleState
                val flag = secondary as x0.w0_2
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val label = mc.a_2.a0(AccountStrings.dangerAction.value as ph.e0_2, composer, 0)
                    var action: Any? = composer.K()
                    // No change check is made on flag or toggle: a FlagSetter for flag with code 1
                    // is built only when K returns empty.
                    if (action === empty) {
                        action = FlagSetter(flag, 1)
                        composer.f0(action)
                    }
                    val onClick = action as Function0<*>
                    // The button's last argument comes from toggle.isEnabled(), and this call
                    // passes 3120 and 372 where most ActionButton calls pass 3072 and 500.
                    val enabled = toggle.isEnabled()
                    Widgets.ActionButton(0.0f, 3120, 372, onClick, null, label, ButtonStyle.DangerText, null, composer, false, enabled)
                } else {
                    composer.Q()
                }
            }
            15 -> {
                val onAction = secondary as Function1<*, *>
                val busy: n2_2 = primary as x0.w0_2
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val label = mc.a_2.a0(DeviceStrings.dangerAction.value as ph.e0_2, composer, 0)
                    val callbackChanged = composer.f(onAction)
                    var action: Any? = composer.K()
                    if (callbackChanged || action === empty) {
                        // onAction is wrapped in CallbackAction code 15, rebuilt under the same
                        // f-or-empty rule as kind 3.
                        action = CallbackAction(onAction, 15)
                        composer.f0(action)
                    }
                    val onClick = action as Function0<*>
                    // busy's Boolean fills the ActionButton argument that most other calls set to
                    // false, the one just before the final argument.
                    val booleanValue = busy.value as Boolean
                    Widgets.ActionButton(0.0f, 3072, 468, onClick, null, label, ButtonStyle.Danger, null, composer, booleanValue, false)
                } else {
                    composer.Q()
                }
            }
            16 -> {
                val appearance = primary as Appearance
                val account = secondary as AccountModel
                val composer = first as x0.r_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The row starts from baseModifier padded by Spacing.padding and spaces the
                    // logo and count text by Spacing.gap; it uses the same node setup as the busy
                    // row in kind 13 and is closed by p(true).
                    val padded = androidx.compose.foundation.layout.a_2.i(baseModifier, Spacing.padding)
                    val vertical = j1.c_2.w
                    y.h_2.a
                    val rowPolicy = y.c1_2.a(y.h_2.g(Spacing.gap), vertical, composer, 48)
                    val hashCode = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = j1.a_2.c(padded, composer)
                    h2.k_2.j
                    val nodeFactory = h2.j_2.b
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    x0.b_2.w(h2.j_2.f, rowPolicy, composer)
                    x0.b_2.w(h2.j_2.e, locals, composer)
                    val setHash = h2.j_2.g
                    if (composer.S || composer.K() != hashCode) {
                        k.j_2.x(hashCode, composer, hashCode, setHash)
                    }
                    x0.b_2.w(h2.j_2.d, materialized, composer)
                    Widgets.Logo(appearance.logo, null, composer, 0)
                    // AccountText.count(account) is passed twice to i5.v.K: once as the second
                    // argument and once as the single format argument.
                    l3_2.b(i5.v.K(AccountPlurals.accountCount.value as ph.n_2, AccountText.count(account),
                            arrayOf<Any?>(AccountText.count(account)), composer), null, 0L, 0L, null, 0L, null,
                            null, 0L, 0, false, 0, 0, (composer.j(a4_2.a) as z3_2).i, composer, 0, 0, 131070)
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
            17 -> {
                val stats = primary as StatsData
                val modifier = secondary as j1.r_2
                val composer = first as x0.r_2
                second as Int
                StatsViews.StatsPanel(stats, modifier, composer, x0.b_2.z(1))
            }
            18 -> {
                val device = primary as DeviceInfo
                val peer = secondary as PeerInfo
                val composer = first as x0.r_2
                second as Int
                Helpers.DeviceCard(device, peer, composer, x0.b_2.z(1))
            }
            19 -> {
                val dnd = primary as DndState
                val action = secondary as Function0<*>
                val composer = first as x0.r_2
                second as Int
                DndViews.DndPanel(dnd, action, composer, x0.b_2.z(1))
            }
            20 -> {
                val lambdaImpl = primary as f1.l_2
                val slots = secondary as d2_2
                val index = first as Int
                // second is dispatched on its runtime type: an x0.j_2 goes to lambdaImpl.f.b; an
                // x0.w1_2 whose a is not an x0.p_2 goes to x0.s_2.f with slots and index, then to
                // lambdaImpl.e; an o1_2 goes to x0.s_2.f, then its own d is called. Any other
                // value, including null, does nothing.
                if (second is x0.j_2) {
                    lambdaImpl.f.b(second)
                } else if (second is x0.w1_2) {
                    if (second.a !is x0.p_2) {
                        x0.s_2.f(slots, index, second)
                        lambdaImpl.e(second)
                    }
                } else if (second is o1_2) {
                    x0.s_2.f(slots, index, second)
                    second.d()
                }
            }
            else -> {
                // Any kind outside 0 to 20 lands here and is treated as a layout call, so it fails
                // at these casts if the captured values have other types.
                val measurePolicy = primary as f2.o0_2
                val content = secondary as f1.f_2
                val scope = first as f2.o1_2
                val constraints = second as e3.a_2
                // constraints.a is passed both to the box scope that SlotContent code 8 wraps and
                // as the final argument to measurePolicy.f.
                val boxScope = androidx.compose.foundation.layout.c_2(scope, constraints.a)
                val body = SlotContent(8, content, boxScope)
                return measurePolicy.f(scope, scope.D(f1.f_2(body, true, -431986394), Unit), constraints.a)
            }
        }
        return Unit
    }
}
