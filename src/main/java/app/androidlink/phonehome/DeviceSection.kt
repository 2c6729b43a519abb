package app.androidlink.phonehome

import org.jetbrains.compose.resources.painterResource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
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
    @JvmField val onAction: Function1<Any?, Any?>,
    @JvmField val dimens: Dimens,
    @JvmField val onAccountAction: Function1<Any?, Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifierCompanion = Modifier
            val account = this.account
            val dimens = this.dimens
            // With no account only the chip is left out; both the bar and the secondary button are
            // still drawn.
            if (account == null) {
                composer.startReplaceGroup(-1673940948)
            } else {
                composer.startReplaceGroup(-1673940947)
                val accountModifier = modifierCompanion.padding(end = dimens.endPadding)
                AccountViews.AccountChip(account, onAccountAction, accountModifier, composer, 0)
            }
            composer.endReplaceGroup()
            val elevated = ButtonStyle.Elevated
            val showPrimary = this.showPrimary
            val onAction = this.onAction
            val empty = Composer.Empty
            // Only the primary button depends on showPrimary. The secondary button is always
            // drawn.
            if (showPrimary) {
                composer.startReplaceGroup(-1673824697)
                val icon = painterResource(PrimaryIcons.primaryIcon(), composer, 0)
                val label = stringResource(PinnedBarStrings.primaryLabel(), composer, 0)
                val invalid = composer.changed(onAction)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === empty) {
                    // Both buttons call the same onAction. The second argument, 6 here and 7
                    // below, is the only thing that tells them apart.
                    onClick = ActionCallback(onAction, 6)
                    composer.updateRememberedValue(onClick)
                }
                val click = onClick as Function0<Any?>
                Widgets.IconActionButton(0.0f, 24576, 224, click,
                        modifierCompanion.padding(end = dimens.endPadding),
                        label, elevated, icon, composer, false, false)
            } else {
                composer.startReplaceGroup(-1680518465)
            }
            composer.endReplaceGroup()
            val icon = painterResource(SecondaryIcons.secondaryIcon(), composer, 0)
            val label = stringResource(PinnedBarLabels.secondaryLabel.value as StringResource, composer, 0)
            // This check looks at onAction alone. The callback is rebuilt only when it is true or
            // when the value read is the empty marker.
            val invalid = composer.changed(onAction)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === empty) {
                onClick = ActionCallback(onAction, 7)
                composer.updateRememberedValue(onClick)
            }
            val click = onClick as Function0<Any?>
            Widgets.IconActionButton(0.0f, 24576, 224, click,
                    modifierCompanion.padding(end = dimens.endPadding),
                    label, elevated, icon, composer, false, false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
