package app.ui.theme

import q1.c0_2
import s0.e0_2
import s0.f0_2

/**
 * Static light and dark color schemes plus HSL helpers that harmonize
 * extra accent colors toward a scheme's seed color.
 */
object DynamicSchemes {

    val lightColorScheme: e0_2 = f0_2.e(
        c0_2.d(4281557388L), c0_2.d(4294967295L), c0_2.d(4291814911L), c0_2.d(4278918445L),
        c0_2.d(4288465659L), c0_2.d(4283588463L), c0_2.d(4294967295L), c0_2.d(4292207607L),
        c0_2.d(4279180330L), c0_2.d(4284701053L), c0_2.d(4294967295L), c0_2.d(4293517055L),
        c0_2.d(4280162096L),
        c0_2.d(4294507007L), c0_2.d(4279770144L), c0_2.d(4294507007L), c0_2.d(4279770144L),
        c0_2.d(4292797419L), c0_2.d(4282533710L), c0_2.d(4281557388L), c0_2.d(4281151798L),
        c0_2.d(4293915126L),
        c0_2.d(4290386458L), c0_2.d(4294967295L), c0_2.d(4294957782L), c0_2.d(4282449922L),
        c0_2.d(4285691774L), c0_2.d(4290955215L), c0_2.d(4278190080L), c0_2.d(4294507007L),
        c0_2.d(4293651956L), c0_2.d(4293257455L), c0_2.d(4292928232L),
        c0_2.d(4294046714L), c0_2.d(4294967295L), c0_2.d(4292401631L),
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 65520
    )

    val darkColorScheme: e0_2 = f0_2.b(
        c0_2.d(4288465659L), c0_2.d(4279710282L), c0_2.d(4280633706L), c0_2.d(4291814911L),
        c0_2.d(4281557388L), c0_2.d(4290431194L), c0_2.d(4280562240L), c0_2.d(4282075223L),
        c0_2.d(4292207607L), c0_2.d(4291674602L), c0_2.d(4281674571L), c0_2.d(4283122276L),
        c0_2.d(4293517055L),
        c0_2.d(4279243800L), c0_2.d(4292928232L), c0_2.d(4279243800L), c0_2.d(4292928232L),
        c0_2.d(4282533710L), c0_2.d(4290955215L), c0_2.d(4288465659L), c0_2.d(4292928232L),
        c0_2.d(4281151798L),
        c0_2.d(4294948011L), c0_2.d(4285071365L), c0_2.d(4287823882L), c0_2.d(4294957782L),
        c0_2.d(4287402393L), c0_2.d(4282533710L), c0_2.d(4278190080L), c0_2.d(4281743935L),
        c0_2.d(4280098853L), c0_2.d(4280756782L), c0_2.d(4281414970L),
        c0_2.d(4279770144L), c0_2.d(4278914578L), c0_2.d(4279243800L),
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 65520
    )

    val fallbackColor: Long

    init {
        // Built but never stored
        c0_2.d(4294942474L)
        fallbackColor = c0_2.d(4282244228L)
    }

    fun applyContrast(scheme: e0_2, highContrast: Boolean): ColorSchemeState {
        // High contrast passes 0.14 instead of 0.6 as the factor given to q1.o_2.b together with
        // scheme.J.
        val ccStrength = if (highContrast) 0.14f else 0.6f
        val ccColor = scheme.a
        // The warning and success pairs pick a constant by contrast mode and then harmonize it
        // toward scheme.a. Near-grey inputs come back unchanged.
        val warning = harmonize(c0_2.d(if (highContrast) 4294948976L else 4287320064L), ccColor)
        val onWarning = harmonize(c0_2.d(if (highContrast) 4285152256L else 4294958270L), ccColor)
        val success = harmonize(c0_2.d(if (highContrast) 4287289498L else 4279528494L), ccColor)
        val onSuccess = harmonize(c0_2.d(if (highContrast) 4279128611L else 4291227852L), ccColor)
        return ColorSchemeState(
            scheme.b,
            scheme.q,
            scheme.a,
            scheme.w,
            warning,
            success,
            scheme.s,
            scheme.s,
            scheme.p,
            scheme.I,
            scheme.G,
            scheme.H,
            scheme.B,
            scheme.A,
            scheme.c,
            scheme.y,
            onWarning,
            onSuccess,
            q1.o_2.b(ccStrength, scheme.J),
            scheme.F,
            scheme.d,
            scheme.h,
            scheme.i,
            scheme.J
        )
    }

    // -------------------------------------------------------------------------
    // HSL harmonization helpers
    // -------------------------------------------------------------------------

    /**
     * Shift [accent]'s hue halfway toward [seed]'s hue, by at most ±15°.
     * - Keeps [accent]'s saturation and alpha, and searches the lightness that keeps its luminance
     */
    fun harmonize(accent: Long, seed: Long): Long {
        val (ah, as_, al) = toHsl(accent)
        val (sh, ss, _) = toHsl(seed)
        // If either color is near-grey (low saturation) fall back to the accent unchanged
        if (ss < 0.05f || as_ < 0.05f) return accent
        // Circular hue difference: how far does the seed hue differ from our accent?
        val hueDiff = ((sh - ah + 540f) % 360f) - 180f   // range [-180, +180)
        // Move halfway toward the seed hue, by at most 15° in the correct direction
        val nudge   = (hueDiff / 2f).coerceIn(-15f, 15f)
        // Adding 360 before taking % keeps a negative sum inside 0..360.
        val harmonized = ((ah + nudge) + 360f) % 360f

        // Binary-search the lightness so the result matches the accent's luminance
        val targetLuminance = c0_2.o(accent)
        var finalBaseColor = oc.g_2.j(harmonized, as_, al, q1.o_2.d(accent))
        var tempLow = 0f
        var tempHigh = 1f

        // The loop always runs 24 halvings, which narrows lightness to within 1/2^24 of the full
        // range. The search assumes c0_2.o grows with lightness. The color returned is the last
        // midpoint tried, not necessarily the closest match.
        for (i in 0 until 24) {
            val curL = (tempLow + tempHigh) / 2f
            finalBaseColor = oc.g_2.j(harmonized, as_, curL, q1.o_2.d(accent))
            if (c0_2.o(finalBaseColor) < targetLuminance) {
                tempLow = curL
            } else {
                tempHigh = curL
            }
        }

        return finalBaseColor
    }

    /** Returns (hue 0–360, saturation 0–1, lightness 0–1) */
    fun toHsl(c: Long): Triple<Float, Float, Float> {
        val r  = q1.o_2.h(c)
        val g  = q1.o_2.g(c)
        val b  = q1.o_2.e(c)
        val mx = Math.max(r, Math.max(g, b))
        val mn = Math.min(r, Math.min(g, b))
        val l  = (mx + mn) / 2f
        val d  = mx - mn
        // Equal channels mean grey, so hue and saturation are 0, which harmonize treats as
        // near-grey.
        if (d == 0f) return Triple(0f, 0f, l)
        // When d > 0 and the channels lie in 0..1, the denominator is positive. coerceIn absorbs
        // rounding above 1.
        val s = d / (1f - Math.abs(2f * l - 1f))
        val h = when (mx) {
            // Branches are tested in order, so the red formula wins when red ties for the max.
            // Kotlin's % keeps the sign of its operand, so this value can be negative.
            q1.o_2.h(c) -> ((g - b) / d) % 6f
            q1.o_2.g(c) -> (b - r) / d + 2f
            else  -> (r - g) / d + 4f
        }
        // Example: r=1, g=0, b=0.5 gives h = -0.5, or -30°, which wraps to 330°.
        val hDeg = ((h * 60f) + 360f) % 360f
        return Triple(
            hDeg,
            s.coerceIn(0f, 1f),
            l
        )
    }
}
