package app.androidlink.phonehome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import app.androidlink.link.ui.LinkScreens
import branches.BranchErrors
import strings.SearchStrings
import widgets.Widgets

/**
 * Title for a [ConnectState]. Kind 0 draws the title; kind 1 re-runs the title composable
 * when it restarts.
 */
class LinkLabel : Function2<Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val link: ConnectState

    /**
     * kind is fixed by which constructor runs: this one gives 0, and the two-argument one gives 1.
     */
    constructor(link: ConnectState) {
        kind = 0
        this.link = link
    }

    constructor(link: ConnectState, marker: Int) {
        kind = 1
        this.link = link
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val kind = this.kind
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (kind) {
            0 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val link = this.link
                    val label: String
                    // The label comes from the device for ConnectedDevice, from the searched name
                    // for Searching, and from a shared string for ConnectingState. Any other
                    // status throws, so a new status needs a branch here.
                    if (link is ConnectedDevice) {
                        composer.startReplaceGroup(-382852287)
                        composer.endReplaceGroup()
                        label = link.macName
                    } else if (link is Searching) {
                        composer.startReplaceGroup(-382850335)
                        composer.endReplaceGroup()
                        label = link.macName
                    } else {
                        if (link != ConnectingState) {
                            throw BranchErrors.unmatched(-382854203, composer, false)
                        }
                        composer.startReplaceGroup(-382848606)
                        label = stringResource(SearchStrings.connecting.value as StringResource, composer, 0)
                        composer.endReplaceGroup()
                    }
                    Widgets.RowTitle(label, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 hands the same link to LinkScreens.LinkTitle.
                LinkScreens.LinkTitle(this.link, composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
