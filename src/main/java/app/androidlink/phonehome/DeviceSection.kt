/*
 * Draws the pinned bar's contents in order: an account chip only when account is non-null, a
 * primary icon button only when showPrimary is set, and a secondary icon button in every case.
 * Both buttons use ButtonStyle.Elevated and the same onAction, wrapped in an ActionCallback that
 * is kept between passes and rebuilt only when needed. The chip and both buttons take the same
 * modifier built around dimens.endPadding. When composer.N returns false, nothing is built and
 * only composer.Q() runs.
 */
package app.androidlink.phonehome

import accounts.AccountInfo
import app.androidlink.account.ui.AccountViews
import callbacks.ActionCallback
import drawables.PrimaryIcons
import drawables.SecondaryIcons
import strings.PinnedBarLabels
import strings.PinnedBarStrings
import app.ui.theme.Dimens
import app.ui.widgets.ButtonStyle
import widgets.Widgets

/** Pinned bar content: the account chip (when signed in) and the two elevated icon buttons. */
class DeviceSection(
    @JvmField val account: AccountInfo?,
    @JvmField val showPrimary: Boolean,
    @JvmField val onAction: gg.c_2,
    @JvmField val dimens: Dimens,
    @JvmField val onAccountAction: gg.c_2,
) : gg.f_2 {

    override fun c(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as x0.r_2
        val changed = changedArg as Int
        // Example: changed = 16 passes 0 and false, since (16 and 0x11) is 16; changed = 17 passes
        // 1 and true, because bit 0 is set.
        if (composer.N(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = j1.o_2.a
            val account = this.account
            val dimens = this.dimens
            // Each branch calls composer.V with its own constant, and both are followed by the
            // single composer.p(false) below, so a new branch needs its own V constant.
            if (account == null) {
                composer.V(-1673940948)
            } else {
                composer.V(-1673940947)
                val accountModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, 0.0f,
                        dimens.endPadding, 0.0f, 11)
                AccountViews.AccountChip(account, onAccountAction, accountModifier, composer, 0)
            }
            composer.p(false)
            val elevated = ButtonStyle.Elevated
            val showPrimary = this.showPrimary
            val onAction = this.onAction
            val empty = x0.n_2.a
            if (showPrimary) {
                composer.V(-1673824697)
                val icon = ph.l_2.a(PrimaryIcons.primaryIcon(), composer, 0)
                val label = mc.a_2.a0(PinnedBarStrings.primaryLabel(), composer, 0)
                // The callback stored in composer.K() is reused unless composer.f(onAction)
                // returns true or the stored value is the x0.n_2.a object itself. Only then is a
                // fresh ActionCallback made and handed to composer.f0.
                val invalid = composer.f(onAction)
                var onClick = composer.K()
                if (invalid || onClick === empty) {
                    onClick = ActionCallback(onAction, 6)
                    composer.f0(onClick)
                }
                val click = onClick as gg.a_2
                Widgets.IconActionButton(0.0f, 24576, 224, click,
                        androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, 0.0f, dimens.endPadding, 0.0f, 11),
                        label, elevated, icon, composer, false, false)
            } else {
                composer.V(-1680518465)
            }
            composer.p(false)
            val icon = ph.l_2.a(SecondaryIcons.secondaryIcon(), composer, 0)
            val label = mc.a_2.a0(PinnedBarLabels.secondaryLabel.value as ph.e0_2, composer, 0)
            val invalid = composer.f(onAction)
            var onClick = composer.K()
            if (invalid || onClick === empty) {
                // This wraps the same onAction as the primary button; the two ActionCallback
                // objects differ only in their integer, 6 there and 7 here.
                onClick = ActionCallback(onAction, 7)
                composer.f0(onClick)
            }
            val click = onClick as gg.a_2
            Widgets.IconActionButton(0.0f, 24576, 224, click,
                    androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, 0.0f, dimens.endPadding, 0.0f, 11),
                    label, elevated, icon, composer, false, false)
        } else {
            composer.Q()
        }
        return qf.z_2.a
    }
}
