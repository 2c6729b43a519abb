/*
 * Emits one menu entry per string in items, in list order. Each entry's click action is built from
 * its index, onSelect and menuState, then passed to PressableUtils.rememberClickAction under the
 * name "dropdown item". The entry whose index equals selectedIndex gets DropdownMenuIcons.selected
 * as its icon and the others get null. When the flag test fails, r.Q() runs and no entry is
 * emitted.
 */
package app.ui.widgets

import java.util.ArrayList

class DropdownMenuContent(
    val items: ArrayList<String>,
    val onSelect: gg.c_2,
    val selectedIndex: Int,
    val menuState: x0.w0_2
) : gg.f_2 {
    override fun c(scope: Any?, composer: Any?, changed: Any?): Any? {
        scope as y.t_2
        val r = composer as x0.r_2
        val flags = changed as Int
        // If changed is 16, (16 and 0x11) is 16, so the second argument is false; if it is 0 or
        // 17, the result differs from 16 and the argument is true.
        if (r.N(flags and 1, (flags and 0x11) != 16)) {
            items.forEachIndexed { index, item ->
                val composableLambda = f1.k_2.d(1022407353, g9.n_2(item, 2), r)
                val action = onSelect
                // Rebuild the item's action when onSelect, index or menuState changes, since it
                // captures index and menuState.
                val invalid = r.f(action) or r.d(index) or r.f(menuState)
                var actionState = r.K()
                if (invalid || actionState === x0.n_2.a) {
                    actionState = gh.y_2(index, action, menuState)
                    r.f0(actionState)
                }
                val clickAction = PressableUtils.rememberClickAction(
                    "dropdown item",
                    actionState as gg.a_2,
                    r,
                    6
                )
                // A selectedIndex outside 0 until items.size, such as -1, gives no entry the icon.
                val selectionIcon: f1.f_2? = if (index == selectedIndex) DropdownMenuIcons.selected else null
                s0.n_2.b(composableLambda, clickAction, null, selectionIcon, false, null, null, r, 6)
            }
        } else {
            r.Q()
        }
        return qf.z_2.a
    }
}
