/*
 * Draws the string at the given index of items inside a single-child layout node with horizontal
 * padding. Both the padding and one of two text styles from the same theme value follow the
 * constructor's selected flag. The text is passed with 1 as its twelfth argument. The index must
 * lie within items.
 */
package app.ui.widgets

import s0.a4_2
import s0.l3_2
import s0.z3_2

class ListItemContent(
    val items: List<String>,
    val selected: Boolean
) : gg.g_2 {
    override fun i(indexArg: Any?, isCurrent: Any?, composer: Any?, changed: Any?): Any? {
        val index = indexArg as Int
        isCurrent as Boolean
        val r = composer as x0.r_2
        var flags = changed as Int
        // When bits 2 and 4 of changed are both clear, one of them is added according to
        // r.d(index). For example, changed 0 becomes 4 or 2.
        if ((flags and 6) == 0) {
            flags = flags or (if (r.d(index)) 4 else 2)
        }
        // With flags 130, (130 and 0x83) is 130, so the second argument is false. With flags 132
        // the result is 128, so it is true.
        if (r.N(flags and 1, (flags and 0x83) != 130)) {
            val isSelected = selected
            // Selected rows take 8 and other rows take 18, passed as the first size argument to
            // the padding call.
            val padding = if (isSelected) 8f else 18f
            val padded = androidx.compose.foundation.layout.a_2.k(j1.o_2.a, padding, 0.0f, 2)
            val measurePolicy = y.l_2.d(j1.c_2.q, false)
            val compositeKeyHash = r.T.hashCode()
            val localMap = r.l()
            val materialized = j1.a_2.c(padded, r)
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
            // Throws IndexOutOfBoundsException when index is negative or at least items.size.
            val text = items[index]
            val textStyle: s2.l0_2
            // Each branch passes its own key to r.V before reading its style from the same theme
            // value. Both branches are followed by a single r.p(false).
            if (isSelected) {
                r.V(1296102119)
                textStyle = (r.j(a4_2.a) as z3_2).n
            } else {
                r.V(1296103462)
                textStyle = (r.j(a4_2.a) as z3_2).m
            }
            r.p(false)
            l3_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, textStyle, r, 0, 24576, 114686)
            r.p(true)
        } else {
            r.Q()
        }
        return qf.z_2.a
    }
}
