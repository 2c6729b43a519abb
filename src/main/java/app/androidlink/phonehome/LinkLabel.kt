/*
 * Supplies a row title for a ConnectionStatus in one of two modes, fixed by which constructor ran.
 * Kind 0 picks the text itself and draws it with Widgets.RowTitle. Kind 1 hands the whole status
 * to LinkScreens.LinkTitle.
 */
package app.androidlink.phonehome

import app.androidlink.link.ui.LinkScreens
import branches.BranchErrors
import strings.SearchStrings
import widgets.Widgets

/**
 * Title for a [ConnectionStatus]. Kind 0 draws the title; kind 1 re-runs the title composable
 * when it restarts.
 */
class LinkLabel : gg.e_2 {
    @JvmField val kind: Int
    @JvmField val link: ConnectionStatus

    constructor(link: ConnectionStatus) {
        kind = 0
        this.link = link
    }

    /**
     * Selects kind 1, whatever marker is.
     */
    constructor(link: ConnectionStatus, marker: Int) {
        kind = 1
        this.link = link
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val kind = this.kind
        val composer = composerArg as x0.r_2
        val changed = changedArg as Int
        when (kind) {
            0 -> {
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val link = this.link
                    val label: String
                    // ConnectedDevice shows its label and Searching shows its name.
                    // ConnectingState shows the localized connecting text, and any other status
                    // throws BranchErrors.unmatched instead of drawing a title.
                    if (link is ConnectedDevice) {
                        composer.V(-382852287)
                        composer.p(false)
                        label = link.label
                    } else if (link is Searching) {
                        composer.V(-382850335)
                        composer.p(false)
                        label = link.name
                    } else {
                        if (link != ConnectingState) {
                            throw BranchErrors.unmatched(-382854203, composer, false)
                        }
                        // Unlike the two branches above, composer.p(false) comes after the string
                        // lookup here.
                        composer.V(-382848606)
                        label = mc.a_2.a0(SearchStrings.connecting.value as ph.e0_2, composer, 0)
                        composer.p(false)
                    }
                    Widgets.RowTitle(label, null, composer, 0)
                } else {
                    composer.Q()
                }
                return qf.z_2.a
            }
            else -> {
                LinkScreens.LinkTitle(this.link, composer, x0.b_2.z(1))
                return qf.z_2.a
            }
        }
    }
}
