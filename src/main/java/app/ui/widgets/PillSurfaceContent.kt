/*
 * Lays out a box of the given size. When loading is true the box holds LoadingIndicator.render;
 * otherwise it holds the icon together with label at size 18. The two branches pass different keys
 * to r.V and share the r.p(false) and r.p(true) calls after them.
 */
package app.ui.widgets

import u1.b_2

class PillSurfaceContent(
    val size: Float,
    val loading: Boolean,
    val icon: b_2,
    val label: String
) : gg.f_2 {
    override fun c(scope: Any?, composer: Any?, changed: Any?): Any? {
        scope as y.e1_2
        val r = composer as x0.r_2
        val flags = changed as Int
        // changed 16 makes the second argument false, because (16 and 0x11) equals 16. Values such
        // as 0 or 17 make it true.
        if (r.N(flags and 1, (flags and 0x11) != 16)) {
            val modifier = j1.o_2.a
            // The size field applies only to this box.
            val sized = androidx.compose.foundation.layout.d.n(modifier, size)
            val measurePolicy = y.l_2.d(j1.c_2.q, false)
            val compositeKeyHash = r.T.hashCode()
            val localMap = r.l()
            val materialized = j1.a_2.c(sized, r)
            val constructor = h2.j_2.b
            // inlined layout node: create or reuse, then apply policy, locals, key hash and modifier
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
            if (loading) {
                r.V(176730789)
                LoadingIndicator.render(null, 0.0f, r, 0)
            } else {
                r.V(176731498)
                // The icon is sized 18 whatever the size field holds. label is passed in the same
                // call as icon.
                s0.t0_2.a(384, 8, 0L, androidx.compose.foundation.layout.d.i(modifier, 18f), label, icon, r)
            }
            r.p(false)
            r.p(true)
        } else {
            r.Q()
        }
        return qf.z_2.a
    }
}
