/*
 * Builds a row holding an 18-sized icon tinted with iconTint, followed by label as text in
 * style.contentColor. The text carries a weight element of 1.0 with fill set to true, so it takes
 * the width the row leaves after the icon. theme.itemSpacing feeds the row's measure policy, and
 * the text style comes from the theme value read through r.j.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.theme.ColorSchemeState
import app.ui.theme.Dimens
import s0.a4_2
import s0.l3_2
import s0.z3_2

class TonalCardContent(
    val theme: Dimens,
    val icon: u1.b_2,
    val iconTint: Long,
    val label: String,
    val style: ColorSchemeState
) : gg.f_2 {
    override fun c(scope: Any?, composer: Any?, changed: Any?): Any? {
        scope as y.t_2
        val r = composer as x0.r_2
        val flags = changed as Int
        // A changed value of 16 gives false as the second argument, while 0 or 1 gives true. When
        // the test is false, r.Q() runs and no row is emitted.
        if (r.N(flags and 1, (flags and 0x11) != 16)) {
            // theme.itemSpacing is the only value from theme this widget reads.
            val measurePolicy = y.c1_2.a(y.h_2.g(theme.itemSpacing), j1.c_2.v, r, 0)
            val compositeKeyHash = r.T.hashCode()
            val localMap = r.l()
            val modifier = j1.o_2.a
            val materialized = j1.a_2.c(modifier, r)
            val constructor = h2.j_2.b
            // inlined row layout node: create or reuse, then apply policy, locals, key hash and modifier
            r.Y()
            if (r.S) {
                r.k(constructor)
            } else {
                r.i0()
            }
            x0.b_2.w(h2.j_2.f, measurePolicy, r)
            x0.b_2.w(h2.j_2.e, localMap, r)
            val setCompositeKeyHash = h2.j_2.g
            if (r.S || r.K() != compositeKeyHash) {
                k.j_2.x(compositeKeyHash, r, compositeKeyHash, setCompositeKeyHash)
            }
            x0.b_2.w(h2.j_2.d, materialized, r)
            val iconModifier = androidx.compose.foundation.layout.d.i(modifier, 18f)
            // iconTint colours only the icon. The text takes style.contentColor, so the two can
            // differ.
            s0.t0_2.a(432, 0, iconTint, iconModifier, null, icon, r)
            val localizedText = s2.g_2(label)
            if (!(1.0f > 0.0)) {
                z.a_2.a("invalid weight; must be greater than zero")
            }
            // Because weight 1.0 has fill true, the text is measured in the width left after the
            // icon, so a long label stays within the row instead of widening it.
            val layoutWeightElement = LayoutWeightElement(1.0f, true)
            val textStyle = (r.j(a4_2.a) as z3_2).k_3
            l3_2.c(localizedText, layoutWeightElement, style.contentColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, textStyle, r, 0, 0, 262136)
            r.V(932365303)
            r.p(false)
            r.p(true)
        } else {
            r.Q()
        }
        return qf.z_2.a
    }
}
