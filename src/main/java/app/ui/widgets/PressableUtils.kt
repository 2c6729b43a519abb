package app.ui.widgets

import x0.o2_2

object PressableUtils {

    @JvmField
    val LocalActionHandler = o2_2(h8.t_2(27))

    @JvmStatic
    fun rememberClickAction(
        screen: String?,
        action: gg.a_2,
        r: x0.r_2,
        i: Int
    ): gg.a_2 {
        val analyticsTracker = r.j(LocalActionHandler) as AnalyticsTracker?
        val invalid = r.h(analyticsTracker) or (((i and 0xe) xor 6) > 4 && r.f(screen) || (i and 6) == 4) or
            (((i and 0x70) xor 0x30) > 32 && r.f(action) || (i and 0x30) == 32)
        // A rebuild happens when any input is invalid or the stored value is x0.n_2.a; otherwise
        // the value read by r.K() is returned as is.
        var remembered = r.K()
        if (invalid || remembered === x0.n_2.a) {
            remembered = c0.d(analyticsTracker, screen, action, 6)
            r.f0(remembered)
        }
        return remembered as gg.a_2
    }

    /**
     * Same caching and flag rules as rememberClickAction, for a callback that takes one argument.
     */
    @JvmStatic
    fun rememberClickActionWithArg(
        screen: String?,
        action: gg.c_2,
        r: x0.r_2,
        i: Int
    ): gg.c_2 {
        val analyticsTracker = r.j(LocalActionHandler) as AnalyticsTracker?
        val invalid = r.h(analyticsTracker) or (((i and 0xe) xor 6) > 4 && r.f(screen) || (i and 6) == 4) or
            (((i and 0x70) xor 0x30) > 32 && r.f(action) || (i and 0x30) == 32)
        var remembered = r.K()
        if (invalid || remembered === x0.n_2.a) {
            remembered = a0.z_2(analyticsTracker, screen, action, 9)
            r.f0(remembered)
        }
        return remembered as gg.c_2
    }

    // mask bits 8 and 0x10 fall back to null label and role
    @JvmStatic
    fun j1.r_2.pressableWithSource(
        interactionSource: w.i_2?,
        a11yLabel: String?,
        a11yRole: p2.h_2?,
        onClick: gg.a_2,
        mask: Int
    ): j1.r_2 {
        val label = if ((mask and 8) != 0) null else a11yLabel
        val role = if ((mask and 0x10) != 0) null else a11yRole
        return j1.a_2.a(this, e8.a_2(interactionSource, label, role, onClick))
    }

    @JvmStatic
    fun j1.r_2.pressable(
        enabled: Boolean,
        onClickLabel: String?,
        role: p2.h_2?,
        onClick: gg.a_2
    ): j1.r_2 {
        return j1.a_2.a(this, fa.k_2(1, onClickLabel, role, onClick, enabled))
    }

    @JvmStatic
    fun j1.r_2.pressableDefault(
        enabled: Boolean,
        onClickLabel: String?,
        role: p2.h_2?,
        onClick: gg.a_2,
        i: Int
    ): j1.r_2 {
        // Bit 1 forces enabled to true, bit 2 drops the label and bit 4 drops the role; onClick is
        // always kept. For example, i=5 gives enabled true and no role.
        return pressable(if ((i and 1) != 0) true else enabled, if ((i and 2) != 0) null else onClickLabel, if ((i and 4) != 0) null else role, onClick)
    }
}
