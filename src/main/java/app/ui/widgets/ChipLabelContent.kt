/*
 * Supplies a chip's inner content as a function object that takes a composer and a change mask,
 * with variant choosing between two layouts of the same fields. NavChip uses variant 0, which
 * places an optional 18f icon tinted by selection before the label. Any other variant uses a 20f
 * icon without a tint argument. It also gives the label a weight of 1, a colour chosen by
 * selection and a style chosen by selection. Both variants return qf.z_2.a.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.theme.AppColors
import s0.a4_2
import s0.l3_2
import s0.z3_2

class ChipLabelContent(
    @JvmField val icon: u1.b_2?,
    @JvmField val selected: Boolean,
    @JvmField val colors: AppColors,
    @JvmField val label: String,
    @JvmField val variant: Int
) : gg.e_2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // variant is fixed at construction. NavChip passes 0, and every other value takes the else
        // branch.
        when (variant) {
            0 -> {
                val composer = composerArg as x0.r_2
                val changed = changedArg as Int
                // With changed 2, the call gets (0, false). Any odd value of changed passes 1 as
                // the first argument.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val base = j1.o_2.a
                    val padded = androidx.compose.foundation.layout.a_2.k(base, 14f, 0f, 2)
                    val alignment = j1.c_2.w
                    val columnPolicy = y.c1_2.a(y.h_2.g(8f), alignment, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = j1.a_2.c(padded, composer)
                    val factory = h2.j_2.b
                    // The emission sequence matches the one in ChipComponents.ChipRow, with
                    // padding values 14f and 8f here.
                    composer.Y()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    x0.b_2.w(h2.j_2.f, columnPolicy, composer)
                    x0.b_2.w(h2.j_2.e, localMap, composer)
                    val setCompositeKeyHash = h2.j_2.g
                    if (composer.S || composer.K() != compositeKeyHash) {
                        k.j_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    x0.b_2.w(h2.j_2.d, materialized, composer)
                    // Both the icon path and the empty path call composer.V, each with its own
                    // key, and then share the p(false) that follows.
                    val icon = this.icon
                    if (icon != null) {
                        composer.V(1722413349)
                        val iconModifier = androidx.compose.foundation.layout.d.i(base, 18f)
                        val selected = this.selected
                        val colors = this.colors
                        // The tint follows selection: onPrimary when selected and onSurfaceVariant
                        // otherwise.
                        s0.t0_2.a(
                            432,
                            0,
                            if (selected) colors.onPrimary else colors.onSurfaceVariant,
                            iconModifier,
                            null,
                            icon,
                            composer
                        )
                    } else {
                        composer.V(1850138482)
                    }
                    composer.p(false)
                    // The label takes the looked-up style's i field and passes 0L where the other
                    // variant passes textColor and a weight.
                    val textStyle = (composer.j(a4_2.a) as z3_2).i
                    l3_2.b(
                        label,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        textStyle,
                        composer,
                        0,
                        24960,
                        110590
                    )
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return qf.z_2.a
            }

            else -> {
                val composer = composerArg as x0.r_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val base = j1.o_2.a
                    val padded = androidx.compose.foundation.layout.a_2.k(base, 16f, 0f, 2)
                    val alignment = j1.c_2.w
                    val rowPolicy = y.c1_2.a(y.h_2.g(12f), alignment, composer, 54)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = j1.a_2.c(padded, composer)
                    val factory = h2.j_2.b
                    composer.Y()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.i0()
                    }
                    x0.b_2.w(h2.j_2.f, rowPolicy, composer)
                    x0.b_2.w(h2.j_2.e, localMap, composer)
                    val setCompositeKeyHash = h2.j_2.g
                    if (composer.S || composer.K() != compositeKeyHash) {
                        k.j_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    x0.b_2.w(h2.j_2.d, materialized, composer)
                    val icon = this.icon
                    if (icon != null) {
                        composer.V(874170770)
                        // This icon gets size 20f, flag 8 and colour 0L, so unlike variant 0 no
                        // selection tint is passed.
                        s0.t0_2.a(432, 8, 0L, androidx.compose.foundation.layout.d.i(base, 20f), null, icon, composer)
                    } else {
                        composer.V(1325553995)
                    }
                    composer.p(false)
                    // These V/p pairs wrap nothing, but they run on every pass, so the number of
                    // calls here does not depend on icon.
                    composer.V(1329568866)
                    composer.p(false)
                    if (!(1.0f > 0.0)) {
                        z.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The label receives the space left after the icon, with fill set to true.
                    val weight = LayoutWeightElement(1.0f, true)
                    val baseStyle = (composer.j(a4_2.a) as z3_2).i
                    val selected = this.selected
                    // baseStyle is copied through s2.l0_2.a, changing only the argument that takes
                    // w2.t_2.r when selected and w2.t_2.p otherwise.
                    val textStyle = s2.l0_2.a(
                        baseStyle,
                        0L,
                        0L,
                        if (selected) w2.t_2.r else w2.t_2.p,
                        null,
                        0L,
                        0L,
                        null,
                        0,
                        16777211
                    )
                    val colors = this.colors
                    // The label colour follows selection in the same way variant 0 tints its icon.
                    val textColor = if (selected) colors.onPrimary else colors.onSurface
                    l3_2.b(
                        label,
                        weight,
                        textColor,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        textStyle,
                        composer,
                        0,
                        24960,
                        110584
                    )
                    // More empty V/p pairs run before the final p(true), which ends this variant
                    // in the same way as variant 0.
                    composer.V(1325553995)
                    composer.p(false)
                    composer.V(1330022210)
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return qf.z_2.a
            }
        }
    }
}
