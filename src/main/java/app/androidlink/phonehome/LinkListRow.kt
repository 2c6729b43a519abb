/*
 * Draws one Mac row: the name as a text line, then a horizontal node holding a status dot, a
 * subtitle or status label, and a level badge when showActions is set. Below that comes an
 * optional second node with up to two tonal buttons, followed by a hint for a relayed Mac with
 * actions shown. The subtitle is derived from row.state. The buttons' enablement and click objects
 * come from availability, the two ActionStates and the two callbacks. Both nodes go through the
 * same composer setup sequence.
 */
package app.androidlink.phonehome

import androidx.compose.foundation.layout.LayoutWeightElement
import badges.LevelBadge
import branches.BranchErrors
import app.display2.Availability
import outlines.ComposeOutlines
import relay.RelayNotes
import status.StatusDot
import statusui.StatusViews
import strings.CommonStrings
import strings.LinkStrings
import theme.AppColors
import app.ui.theme.Dimens
import theme.ThemeLocals
import widgets.ActionState
import app.ui.widgets.ButtonStyle
import widgets.Widgets

/**
 * Content of one Mac's list row: status dot, title, status line and, when [showActions] is set,
 * a badge plus the primary/secondary action buttons.
 */
class LinkListRow(
    @JvmField val row: MacRow,
    @JvmField val dimens: Dimens,
    @JvmField val onPrimaryAction: gg.c_2,
    @JvmField val onSecondaryAction: gg.c_2,
    @JvmField val showActions: Boolean,
    @JvmField val primaryState: ActionState,
    @JvmField val buttonMinWidth: Float,
    @JvmField val secondaryState: ActionState,
) : gg.f_2 {

    override fun c(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as x0.r_2
        val changed = changedArg as Int
        if (composer.N(changed and 1, (changed and 0x11) != 16)) {
            val row = this.row
            val name = row.name
            val availability = row.availability
            val status = row.status
            val state = row.state
            val localTypography = s0.a4_2.a
            s0.l3_2.b(name, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                    (composer.j(localTypography) as s0.z3_2).j, composer, 0, 24960, 110590)
            val statusColor = StatusViews.statusColor(composer)
            // isActive here and active below are the same test; the dot gets it together with
            // row.status and the themed statusColor.
            val isActive = state == MacLinkActive
            val dot = StatusDot.of(isActive, status, statusColor)
            val centerVertically = j1.c_2.w
            val measurePolicy = y.c1_2.a(y.h_2.g(dimens.rowSpacing), centerVertically, composer, 48)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val modifierCompanion = j1.o_2.a
            val rowModifier = j1.a_2.c(modifierCompanion, composer)
            val nodeFactory = h2.j_2.b
            // The row node is opened by composer.Y() and closed by the composer.p(true) after the
            // badge; the dot, the subtitle or label, and the badge come between them. When
            // composer.S is true a node is made from nodeFactory, otherwise composer.i0() runs.
            composer.Y()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = h2.j_2.f
            x0.b_2.w(setMeasurePolicy, measurePolicy, composer)
            val setLocalMap = h2.j_2.e
            x0.b_2.w(setLocalMap, localMap, composer)
            val setKeyHash = h2.j_2.g
            // updateKeyHash runs only when composer.S is true or the value from composer.K()
            // differs from keyHash; otherwise the stored hash stands.
            if (composer.S || composer.K() != keyHash) {
                ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = h2.j_2.d
            x0.b_2.w(setModifier, rowModifier, composer)
            StatusViews.Dot(dot, null, 0.0f, composer, 0, 6)
            val title = row.name
            val active = state == MacLinkActive
            val subtitle: String?
            if (!active && state != MacLinkQuiet) {
                if (state == MacLinkNotice) {
                    composer.V(1708178467)
                    subtitle = mc.a_2.a0(CommonStrings.notice.value as ph.e0_2, composer, 0)
                    composer.p(false)
                } else if (state is MacLinkSleeping) {
                    composer.V(1414005651)
                    val reason = state.reason
                    val ordinal = reason.ordinal
                    // Reasons with ordinal 0 or 1 take the else branch and lose their text when
                    // row.status is non-null. Ordinals 2 and 3 always keep it, and any other
                    // ordinal throws. Example: ordinal 1 with a status gives a null subtitle, so
                    // StatusViews.Label shows the dot's status instead.
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal != 2 && ordinal != 3) {
                            throw BranchErrors.unmatched(1708181071, composer, false)
                        }
                        composer.V(1708188536)
                        subtitle = SleepReasonText.label(reason, title, composer)
                        composer.p(false)
                    } else {
                        composer.V(1708186097)
                        var text: String? = SleepReasonText.label(reason, title, composer)
                        // A detailed status already tells the story for these reasons.
                        if (status != null) {
                            text = null
                        }
                        subtitle = text
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    if (state != MacLinkNamedNotice) {
                        throw BranchErrors.unmatched(1708174965, composer, false)
                    }
                    composer.V(1708190897)
                    // The Mac's name fills the single format argument of namedNotice.
                    subtitle = mc.a_2.b0(LinkStrings.namedNotice.value as ph.e0_2, arrayOf<Any?>(title), composer)
                    composer.p(false)
                }
            } else {
                composer.V(1413887943)
                composer.p(false)
                subtitle = null
            }
            // A subtitle takes weight 1 with fill false in the row and uses the secondaryText
            // colour. Without one, StatusViews.Label is drawn from the dot in the same typography
            // style k_3.
            if (subtitle != null) {
                composer.V(-358680729)
                if (!(1.0f > 0.0)) {
                    z.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = LayoutWeightElement(1.0f, false)
                val style = (composer.j(localTypography) as s0.z3_2).k_3
                s0.l3_2.b(subtitle, weight, (composer.j(ThemeLocals.LocalAppColors) as AppColors).secondaryText, 0L, null,
                        0L, null, null, 0L, 2, false, 2, 0, style, composer, 0, 24960, 110584)
                composer.p(false)
            } else {
                composer.V(-358354175)
                StatusViews.Label(dot, null, 0L, (composer.j(localTypography) as s0.z3_2).k_3, composer, 0, 6)
                composer.p(false)
            }
            val showActions = this.showActions
            if (showActions) {
                composer.V(1235370160)
                LevelBadge.Badge(row.badgeLevel, row.badgeState, 0L, composer, 0)
            } else {
                composer.V(-366058109)
            }
            composer.p(false)
            composer.p(true)
            // secondary also needs showActions, so both are null exactly when showActions is
            // false, and then the whole button node is skipped.
            val primary: gg.c_2? = if (showActions) onPrimaryAction else null
            var secondary: gg.c_2? = null
            if (showActions && row.hasSecondaryAction) {
                secondary = onSecondaryAction
            }
            if (primary == null && secondary == null) {
                composer.V(-2064436121)
                composer.p(false)
            } else {
                composer.V(-2056347229)
                val spacing = Dimens.actionSpacing
                // Dimens.actionSpacing serves both as the second float of this modifier and as the
                // spacing given to y.h_2.g for the buttons.
                val buttonsModifier = androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13)
                val buttonsPolicy = y.c1_2.a(y.h_2.g(spacing), j1.c_2.v, composer, 0)
                val buttonsKeyHash = composer.T.hashCode()
                val buttonsLocalMap = composer.l()
                val buttonsRowModifier = j1.a_2.c(buttonsModifier, composer)
                // This repeats the row node's setup sequence, reusing its nodeFactory and setters
                // with this node's own policy, local map, key hash and modifier. The
                // composer.p(true) after the secondary button ends it.
                composer.Y()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.i0()
                }
                x0.b_2.w(setMeasurePolicy, buttonsPolicy, composer)
                x0.b_2.w(setLocalMap, buttonsLocalMap, composer)
                if (composer.S || composer.K() != buttonsKeyHash) {
                    ComposeOutlines.updateKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
                }
                x0.b_2.w(setModifier, buttonsRowModifier, composer)
                val tonal = ButtonStyle.Tonal
                val minWidth = this.buttonMinWidth
                val empty = x0.n_2.a
                if (primary != null) {
                    composer.V(-687256908)
                    val label = mc.a_2.a0(LinkStrings.primaryAction.value as ph.e0_2, composer, 0)
                    // Primary is enabled only for Availability.Available, so a relayed Mac shows
                    // it disabled next to the relayed hint; busy comes from primaryState.isBusy().
                    val enabled = availability == Availability.Available
                    val primaryState = this.primaryState
                    val busy = primaryState.isBusy()
                    // This uses non-short-circuit or, so all three checks run on every pass. The
                    // RowActionClick is rebuilt when any check returns true or the stored value is
                    // the x0.n_2.a object, and it is reused otherwise.
                    val invalid = composer.f(primaryState) or composer.f(primary) or composer.h(row)
                    var onClick = composer.K()
                    if (invalid || onClick === empty) {
                        onClick = RowActionClick(primaryState, primary, row, 1)
                        composer.f0(onClick)
                    }
                    Widgets.ActionButton(minWidth, 3072, 276, onClick as gg.a_2, null, label, tonal, null, composer,
                            enabled, busy)
                } else {
                    composer.V(-695495096)
                }
                composer.p(false)
                if (secondary != null) {
                    composer.V(-686738092)
                    // The secondary button is always enabled. It differs from the primary in its
                    // label, its state, the kind 2 RowActionClick and the flag 308 instead of 276.
                    val label = mc.a_2.a0(LinkStrings.secondaryAction.value as ph.e0_2, composer, 0)
                    val secondaryState = this.secondaryState
                    val invalid = composer.f(secondaryState) or composer.f(secondary) or composer.h(row)
                    var onClick = composer.K()
                    if (invalid || onClick === empty) {
                        onClick = RowActionClick(secondaryState, secondary, row, 2)
                        composer.f0(onClick)
                    }
                    Widgets.ActionButton(minWidth, 3072, 308, onClick as gg.a_2, null, label, tonal, null, composer,
                            true, secondaryState.isBusy())
                } else {
                    composer.V(-695495096)
                }
                composer.p(false)
                composer.p(true)
                composer.p(false)
            }
            // primary is non-null only with showActions, so the hint needs both actions shown and
            // Availability.Relayed. For example, a relayed Mac with showActions false gets no
            // hint.
            if (primary != null && availability == Availability.Relayed) {
                composer.V(626441102)
                RelayNotes.RelayedHint(0, 0,
                        androidx.compose.foundation.layout.a_2.m(modifierCompanion, 0.0f, Dimens.hintSpacing, 0.0f, 0.0f, 13),
                        composer)
            } else {
                composer.V(-2064436121)
            }
            composer.p(false)
        } else {
            composer.Q()
        }
        return qf.z_2.a
    }
}
