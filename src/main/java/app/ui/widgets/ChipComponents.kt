/*
 * Holds three widgets written in composer-passing form: a chip grid, a selectable navigation chip
 * and a row. Each one first folds checks on its arguments into a dirty bit mask. It then does its
 * work only when composer.N on that mask returns true, and calls composer.Q otherwise. Every path
 * ends by reading composer.r() and, if that is non-null, storing an object built from the same
 * arguments in its d field.
 */
package app.ui.widgets

import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.AppSizes
import app.ui.theme.AppSpacing
import app.ui.theme.ThemeLocals
import app.ui.theme.ThemeModifiers
import s0.j3_2
import x0.o1_2

object ChipComponents {

    /**
     * This is the default chip width cap. ChipGrid's default branch assigns it to maxWidth, and
     * ChipGridContent receives it from there.
     */
    const val maxChipWidth = 320f

    @JvmStatic
    fun ChipGrid(
        items: List<*>,
        modifier: j1.r_2,
        maxWidth: Float,
        spacing: Float,
        composer: x0.r_2,
        changed: Int,
        defaults: Int
    ) {
        var modifier = modifier
        var maxWidth = maxWidth
        var spacing = spacing
        composer.W(995947590)
        // items contributes 4 when composer.h(items) is true and 2 otherwise, but only if the 6
        // bits of changed are clear. 0x1b0 is always set. spacing adds 2048 or 1024, and the 8
        // flag of defaults forces 1024. For example, changed 0 with h true and defaults 8 gives 4
        // | 0x1b0 | 1024 = 0x5b4.
        val dirty = (if ((changed and 6) == 0) (if (composer.h(items)) 4 else 2) or changed else changed) or 0x1b0 or
            (if ((defaults and 8) == 0 && composer.c(spacing)) 2048 else 1024)
        // The second argument is true unless the mask ANDed with 0x493 equals 0x492 exactly. For
        // the example 0x5b4, the masked value is 0x490, so the argument is true.
        if (composer.N(dirty and 1, (dirty and 0x493) != 1170)) {
            composer.S()
            // With bit 1 of changed set and composer.x() false, the caller's values are kept.
            // Otherwise maxWidth becomes maxChipWidth and modifier becomes j1.o_2.a. spacing is
            // replaced only when the 8 flag of defaults is set.
            if ((changed and 1) != 0 && !composer.x()) {
                composer.Q()
            } else {
                val useDefaultSpacing = defaults and 8
                val defaultModifier = j1.o_2.a
                maxWidth = maxChipWidth
                if (useDefaultSpacing != 0) {
                    // The looked-up instance is discarded. spacing is read from
                    // AppSpacing.chipGridSpacing directly.
                    composer.j(ThemeLocals.LocalAppSpacing) as AppSpacing
                    spacing = AppSpacing.chipGridSpacing
                }
                modifier = defaultModifier
            }
            composer.q()
            // ChipGridContent receives maxWidth, spacing and items as they stand after the
            // defaults step. Whenever that branch ran, it therefore gets the default values.
            y.b_2.a(
                androidx.compose.foundation.layout.d.c(modifier, 1.0f),
                null,
                f1.k_2.d(-304642640, ChipGridContent(maxWidth, spacing, items, 0), composer),
                composer,
                3072,
                6
            )
        } else {
            composer.Q()
        }
        // The stored object captures modifier, maxWidth and spacing after any defaults were
        // applied, together with the original changed and defaults flags.
        val scopeModifier = modifier
        val scope: o1_2? = composer.r()
        if (scope != null) {
            scope.d = ChipGridRecompose(items, scopeModifier, maxWidth, spacing, changed, defaults)
        }
    }

    @JvmStatic
    fun NavChip(
        changed: Int,
        onClick: gg.a_2,
        modifier: j1.r_2,
        label: String,
        icon: u1.b_2?,
        composer: x0.r_2,
        selected: Boolean
    ) {
        composer.W(-644465983)
        // label contributes 4 or 2 and icon 32 or 16. selected adds 256 or 128 only if the 0x180
        // bits of changed are clear. onClick adds 2048 or 1024, and 0x6000 is always set.
        val dirtyBase = (if (composer.f(label)) 4 else 2) or changed or (if (composer.h(icon)) 32 else 16)
        val dirty = (if ((changed and 0x180) == 0) dirtyBase or (if (composer.g(selected)) 256 else 128) else dirtyBase) or
            (if (composer.h(onClick)) 2048 else 1024) or 0x6000
        val scopeModifier: j1.r_2
        // This is the same test as in ChipGrid, with one more argument slot: the masked value is
        // compared with 0x2492.
        if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
            val colors = composer.j(ThemeLocals.LocalAppColors) as AppColors
            composer.j(ThemeLocals.LocalAppShapes) as AppShapes
            val shape = AppShapes.chip
            // The flag moves onClick's bits down: (dirty shr 6) and 0x70 maps 2048 to 32 and 1024
            // to 16, and then 6 is ORed in.
            val clickAction = ClickHandlers.rememberClick("nav chip", onClick, composer, ((dirty shr 6) and 0x70) or 6)
            val minHeight = (composer.j(ThemeLocals.LocalAppSizes) as AppSizes).minTouchTarget
            val base = j1.o_2.a
            // The minimum height, taken from the theme's minTouchTarget, is applied to j1.o_2.a,
            // and the result goes through ThemeModifiers.shaped with the chip shape.
            val chipModifier = ThemeModifiers.shaped(androidx.compose.foundation.layout.d.d(base, minHeight), shape)
            // A selected chip uses primary and onPrimary and has no border. An unselected chip
            // uses q1.o_2.f as its container colour, onSurface for content and a 1f border in the
            // outline colour.
            val containerColor = if (selected) colors.primary else q1.o_2.f
            val contentColor = if (selected) colors.onPrimary else colors.onSurface
            val border: s.q_2?
            if (selected) {
                border = null
            } else {
                val outline = colors.outline
                border = s.q_2(1f, q1.i0_2(outline))
            }
            j3_2.b(
                clickAction,
                chipModifier,
                false,
                shape,
                containerColor,
                contentColor,
                0.0f,
                border,
                f1.k_2.d(1130697804, ChipLabelContent(icon, selected, colors, label, 0), composer),
                composer,
                0,
                708
            )
            // In this branch the stored object gets j1.o_2.a as its modifier. The other branch
            // passes the caller's modifier through.
            scopeModifier = base
        } else {
            composer.Q()
            scopeModifier = modifier
        }
        val scope: o1_2? = composer.r()
        if (scope != null) {
            scope.d = db.j_2(label, icon, selected, onClick, scopeModifier, changed, 1)
        }
    }

    @JvmStatic
    fun ChipRow(modifier: j1.r_2, content: gg.f_2, composer: x0.r_2, changed: Int) {
        composer.W(1960289923)
        // modifier contributes 4 or 2 and content 32 or 16. The test below masks with 0x13 and
        // compares against 18.
        val dirty = (if (composer.f(modifier)) 4 else 2) or changed or (if (composer.h(content)) 32 else 16)
        if (composer.N(dirty and 1, (dirty and 0x13) != 18)) {
            // The full-width modifier is passed to i5.v.P with i5.v.N(composer) and false. Its
            // result is what gets materialized for the row.
            val scrollable = i5.v.P(androidx.compose.foundation.layout.d.c(modifier, 1.0f), i5.v.N(composer), false)
            composer.j(ThemeLocals.LocalAppSpacing) as AppSpacing
            val arrangement = y.h_2.g(AppSpacing.chipRowSpacing)
            val alignment = j1.c_2.w
            // contentFlags shifts content's bits into the 0x1c00 range and adds 0x180.
            // contentChanged shifts them back. For example, dirty containing 32 gives 2048 |
            // 0x180, then (shr 6) and 0x70 gives 32, and ORing 6 gives 38.
            val contentFlags = ((dirty shl 6) and 0x1c00) or 0x180
            val rowPolicy = y.c1_2.a(arrangement, alignment, composer, 48)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = j1.a_2.c(scrollable, composer)
            val factory = h2.j_2.b
            // This sequence recurs in ChipLabelContent and Slider. composer.k(factory) runs when
            // composer.S is true and composer.i0() runs otherwise. The policy, the local map, the
            // key hash and the materialized modifier are then written through x0.b_2.w before the
            // content.
            composer.Y()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.i0()
            }
            x0.b_2.w(h2.j_2.f, rowPolicy, composer)
            x0.b_2.w(h2.j_2.e, localMap, composer)
            val setCompositeKeyHash = h2.j_2.g
            // The key hash is written only when composer.S is true or when composer.K() returns a
            // value other than the current hash.
            if (composer.S || composer.K() != compositeKeyHash) {
                k.j_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            x0.b_2.w(h2.j_2.d, materialized, composer)
            val contentChanged = ((contentFlags shr 6) and 0x70) or 6
            content.c(y.f1_2.a, composer, contentChanged)
            composer.p(true)
        } else {
            composer.Q()
        }
        val scope: o1_2? = composer.r()
        if (scope != null) {
            scope.d = a0.g_2(changed, 16, modifier, content)
        }
    }
}
