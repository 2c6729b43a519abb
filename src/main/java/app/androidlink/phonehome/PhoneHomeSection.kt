/*
 * Fills a home-screen slot that receives a Modifier. Kind 0 draws LinkScreens.LastCopiedCard from
 * state.lastCopied, and every other kind draws LinkScreens.PhoneHomeBody from the full state; both
 * get the same onAction and modifier.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.androidlink.phonehome

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.androidlink.link.ui.LinkScreens

/**
 * Slot content for the phone home screen. Kind 0 shows the last-copied card, any other kind the
 * body built from the whole [PhoneHomeUiState].
 */
class PhoneHomeSection(
    @JvmField val state: PhoneHomeUiState,
    @JvmField val onAction: Function1<Any?, Any?>,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val kind = this.kind
        val modifier = modifierArg as Modifier
        val composer = composerArg as Composer
        var changed = changedArg as Int
        when (kind) {
            0 -> {
                // When bits 1 and 2 of changed are clear, 4 is added if composer.changed(modifier)
                // is true, else 2. Example: changed = 16 with an unchanged modifier becomes 18,
                // and (18 and 0x13) is 18, so shouldExecute receives false. A changed modifier
                // gives 20, which passes true.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(modifier)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The shift moves the modifier's bits 1–3 to bits 7–9: 20 shl 6 = 1280, and
                    // 1280 and 0x380 = 256.
                    LinkScreens.LastCopiedCard(state.lastCopied, this.onAction, modifier, composer, (changed shl 6) and 0x380)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Change handling is identical to kind 0; only the called screen and its first
                // argument differ.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(modifier)) 4 else 2)
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    LinkScreens.PhoneHomeBody(state, this.onAction, modifier, composer, (changed shl 6) and 0x380)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
