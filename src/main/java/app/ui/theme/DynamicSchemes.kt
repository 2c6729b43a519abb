package app.ui.theme

import androidx.compose.material3.ColorScheme as e0_2
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * Static light and dark color schemes plus HSL helpers that harmonize
 * extra accent colors toward a scheme's seed color.
 */
object DynamicSchemes {

    val lightColorScheme: e0_2 = lightColorScheme(
        Color(4281557388L), Color(4294967295L), Color(4291814911L), Color(4278918445L),
        Color(4288465659L), Color(4283588463L), Color(4294967295L), Color(4292207607L),
        Color(4279180330L), Color(4284701053L), Color(4294967295L), Color(4293517055L),
        Color(4280162096L),
        Color(4294507007L), Color(4279770144L), Color(4294507007L), Color(4279770144L),
        Color(4292797419L), Color(4282533710L), Color(4281557388L), Color(4281151798L),
        Color(4293915126L),
        Color(4290386458L), Color(4294967295L), Color(4294957782L), Color(4282449922L),
        Color(4285691774L), Color(4290955215L), Color(4278190080L), Color(4294507007L),
        Color(4293651956L), Color(4293257455L), Color(4292928232L),
        Color(4294046714L), Color(4294967295L), Color(4292401631L)
    )

    val darkColorScheme: e0_2 = darkColorScheme(
        Color(4288465659L), Color(4279710282L), Color(4280633706L), Color(4291814911L),
        Color(4281557388L), Color(4290431194L), Color(4280562240L), Color(4282075223L),
        Color(4292207607L), Color(4291674602L), Color(4281674571L), Color(4283122276L),
        Color(4293517055L),
        Color(4279243800L), Color(4292928232L), Color(4279243800L), Color(4292928232L),
        Color(4282533710L), Color(4290955215L), Color(4288465659L), Color(4292928232L),
        Color(4281151798L),
        Color(4294948011L), Color(4285071365L), Color(4287823882L), Color(4294957782L),
        Color(4287402393L), Color(4282533710L), Color(4278190080L), Color(4281743935L),
        Color(4280098853L), Color(4280756782L), Color(4281414970L),
        Color(4279770144L), Color(4278914578L), Color(4279243800L)
    )

    val fallbackColor: Color

    init {
        // Built but never stored
        Color(4294942474L)
        fallbackColor = Color(4282244228L)
    }

    fun applyContrast(scheme: e0_2, highContrast: Boolean): ColorSchemeState {
        // High contrast passes 0.14 instead of 0.6 as the alpha given to a copy of
        // scheme.surfaceDim.
        val ccStrength = if (highContrast) 0.14f else 0.6f
        val ccColor = scheme.primary
        // The warning and success pairs pick a constant by contrast mode and then harmonize it
        // toward scheme.primary. Near-grey inputs come back unchanged.
        val warning = harmonize(Color(if (highContrast) 4294948976L else 4287320064L), ccColor)
        val onWarning = harmonize(Color(if (highContrast) 4285152256L else 4294958270L), ccColor)
        val success = harmonize(Color(if (highContrast) 4287289498L else 4279528494L), ccColor)
        val onSuccess = harmonize(Color(if (highContrast) 4279128611L else 4291227852L), ccColor)
        return ColorSchemeState(
            scheme.onPrimary,
            scheme.onSurface,
            scheme.primary,
            scheme.error,
            warning,
            success,
            scheme.onSurfaceVariant,
            scheme.onSurfaceVariant,
            scheme.surface,
            scheme.surfaceContainerLowest,
            scheme.surfaceContainerHighest,
            scheme.surfaceContainerLow,
            scheme.outlineVariant,
            scheme.outline,
            scheme.primaryContainer,
            scheme.errorContainer,
            onWarning,
            onSuccess,
            scheme.surfaceDim.copy(alpha = ccStrength),
            scheme.surfaceContainerHigh,
            scheme.onPrimaryContainer,
            scheme.secondaryContainer,
            scheme.onSecondaryContainer,
            scheme.surfaceDim
        )
    }

    // -------------------------------------------------------------------------
    // HSL harmonization helpers
    // -------------------------------------------------------------------------

    /**
     * Shift [accent]'s hue halfway toward [seed]'s hue, by at most ±15°.
     * - Keeps [accent]'s saturation and alpha, and searches the lightness that keeps its luminance
     */
    fun harmonize(accent: Color, seed: Color): Color {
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
        val targetLuminance = accent.luminance()
        var finalBaseColor = Color.hsl(harmonized, as_, al, accent.alpha)
        var tempLow = 0f
        var tempHigh = 1f

        // The loop always runs 24 halvings, which narrows lightness to within 1/2^24 of the full
        // range. The search assumes luminance grows with lightness. The color returned is the last
        // midpoint tried, not necessarily the closest match.
        for (i in 0 until 24) {
            val curL = (tempLow + tempHigh) / 2f
            finalBaseColor = Color.hsl(harmonized, as_, curL, accent.alpha)
            if (finalBaseColor.luminance() < targetLuminance) {
                tempLow = curL
            } else {
                tempHigh = curL
            }
        }

        return finalBaseColor
    }

    /** Returns (hue 0–360, saturation 0–1, lightness 0–1) */
    fun toHsl(c: Color): Triple<Float, Float, Float> {
        val r  = c.red
        val g  = c.green
        val b  = c.blue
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
            c.red -> ((g - b) / d) % 6f
            c.green -> (b - r) / d + 2f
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
