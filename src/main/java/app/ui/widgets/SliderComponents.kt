/*
 * Builds a slider from a track box, a filled box and a drawn thumb inside one box layout.
 * Semantics, a size callback and pointer input are attached to the outer modifier in that order.
 * The fraction of value over the range end, with the range starting at 0, sets the filled box's
 * width factor and the thumb drawer's input. Pointer input goes to SliderPointerHandler, which
 * also receives stepState, a remembered holder created by x0.b_2.r(1) and handed to db.u_2.
 */
package app.ui.widgets

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.AppSizes
import app.ui.theme.ThemeLocals
import x0.o1_2

object SliderComponents {
    /**
     * The default for width is thumbSize. trackPadding is added to width to give thumbHeight, for
     * example 14 + 10 = 24.
     */
    const val thumbSize = 14f
    const val trackPadding = 10f

    @JvmStatic
    fun Slider(
        value: Float,
        onValueChange: gg.c_2,
        modifier: j1.r_2,
        range: lg.a_2,
        width: Float,
        color: Long,
        composer: x0.r_2,
        changed: Int,
        defaults: Int
    ) {
        var width = width
        var color = color
        composer.W(-973382614)
        // value contributes 4 or 2, onValueChange 32 or 16 and modifier 256 or 128, and 0x6400 is
        // fixed. If the 0x20 flag of defaults is set, 0x36400 sets both width bits. Otherwise
        // width adds 131072 or 65536 from composer.c(width). 0x80000 is always ORed in afterwards.
        val dirtyBase = changed or (if (composer.c(value)) 4 else 2) or (if (composer.h(onValueChange)) 32 else 16) or
            (if (composer.f(modifier)) 256 else 128)
        val dirtyDefaults = dirtyBase or 0x6400
        val widthDefault = defaults and 0x20
        val dirtyWidth: Int
        if (widthDefault != 0) {
            dirtyWidth = dirtyBase or 0x36400
        } else {
            dirtyWidth = dirtyDefaults or (if (composer.c(width)) 131072 else 65536)
        }
        val dirty = dirtyWidth or 0x80000
        val scopeRange: lg.a_2
        // The second argument is false only when the mask ANDed with 0x92493 equals 0x92492.
        if (composer.N(dirty and 1, (0x92493 and dirty) != 599186)) {
            composer.S()
            val dirtyAfterDefaults: Int
            val currentRange: lg.a_2
            // In the else branch, range is always replaced by lg.a_2(1.0f) and color by field a of
            // the value looked up under s0.f0_2.a. width falls back to thumbSize only when the
            // 0x20 flag is set.
            if ((changed and 1) != 0 && !composer.x()) {
                composer.Q()
                dirtyAfterDefaults = dirty and 0x381c00.inv()
                currentRange = range
            } else {
                currentRange = lg.a_2(1.0f)
                if (widthDefault != 0) {
                    width = thumbSize
                }
                color = (composer.j(s0.f0_2.a) as s0.e0_2).a
                dirtyAfterDefaults = dirty and 0x381c00.inv()
            }
            composer.q()
            val colors = composer.j(ThemeLocals.LocalAppColors) as AppColors
            composer.j(ThemeLocals.LocalAppShapes) as AppShapes
            val trackShape = AppShapes.sliderTrack
            // The lower bound is taken as 0, so fraction is a.a_2.v(value / rangeEnd, 0, 1). For
            // example, value 0.3 with end 1.0 passes 0.3. An end of 0 leaves fraction at 0 without
            // dividing.
            val rangeEnd = currentRange.a
            var fraction = 0.0f
            val span = rangeEnd - 0.0f
            if (span != 0.0f) {
                fraction = a.a_2.v((value - 0.0f) / span, 0.0f, 1.0f)
            }
            // valueState holds the current onValueChange. SliderValueCollector reads the callback
            // from valueState.value instead of capturing the lambda.
            val valueState = x0.b_2.v(onValueChange, composer)
            // This is the remember pattern used below: read with composer.K(), and when the result
            // equals x0.n_2.a or a listed input changed, build a new value and store it with
            // composer.f0. Otherwise the value read is reused.
            var widthSlot = composer.K()
            val empty = x0.n_2.a
            if (widthSlot == empty) {
                widthSlot = x0.b_2.r(1)
                composer.f0(widthSlot)
            }
            val stepState = widthSlot as x0.w0_2
            val fillWidth = androidx.compose.foundation.layout.d.c(modifier, 1.0f)
            val minHeight = (composer.j(ThemeLocals.LocalAppSizes) as AppSizes).minTouchTarget
            val thumbHeight = width + trackPadding
            // d.d receives the larger of minTouchTarget and thumbHeight.
            val sized = androidx.compose.foundation.layout.d.d(fillWidth, Math.max(minHeight, thumbHeight))
            // (dirtyAfterDefaults and 0xe) == 4 holds when value's bits are 4, so a new value,
            // range or valueState rebuilds the semantics object.
            val semanticsChanged = ((dirtyAfterDefaults and 0xe) == 4) or composer.f(currentRange) or composer.f(valueState)
            var semantics = composer.K()
            if (semanticsChanged || semantics == empty) {
                semantics = f0.e_2(value, 1, currentRange, valueState)
                composer.f0(semantics)
            }
            val withSemantics = p2.m_2.b(sized, false, semantics as gg.c_2)
            var sizeCallback = composer.K()
            if (sizeCallback == empty) {
                sizeCallback = db.u_2(stepState, 11)
                composer.f0(sizeCallback)
            }
            val measured = androidx.compose.ui.layout.a_2.e(withSemantics, sizeCallback as gg.c_2)
            val pointerKey = 0
            // The handler is rebuilt when valueState, range or span changes. currentRange and
            // pointerKey 0 are passed to SuspendPointerInputElement alongside it.
            val handlerChanged = composer.f(valueState) or composer.f(currentRange) or composer.c(span)
            var pointerHandler = composer.K()
            if (handlerChanged || pointerHandler == empty) {
                pointerHandler = SliderPointerHandler(valueState, currentRange, span, stepState)
                composer.f0(pointerHandler)
            }
            val handler = pointerHandler as PointerInputEventHandler
            scopeRange = currentRange
            val withPointer = measured.c(SuspendPointerInputElement(currentRange, pointerKey, null, handler, 4))
            val boxPolicy = y.l_2.d(j1.c_2.p, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = j1.a_2.c(withPointer, composer)
            val factory = h2.j_2.b
            composer.Y()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.i0()
            }
            x0.b_2.w(h2.j_2.f, boxPolicy, composer)
            x0.b_2.w(h2.j_2.e, localMap, composer)
            val setCompositeKeyHash = h2.j_2.g
            if (composer.S || composer.K() != compositeKeyHash) {
                k.j_2.x(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            x0.b_2.w(h2.j_2.d, materialized, composer)
            val base = j1.o_2.a
            // full track background
            y.l_2.a(
                androidx.compose.foundation.a_2.a(
                    androidx.compose.foundation.layout.d.d(androidx.compose.foundation.layout.d.c(base, 1.0f), width),
                    colors.surfaceVariant,
                    trackShape
                ),
                composer,
                0
            )
            // filled part up to the current fraction
            y.l_2.a(
                androidx.compose.foundation.a_2.a(
                    androidx.compose.foundation.layout.d.d(androidx.compose.foundation.layout.d.c(base, fraction), width),
                    color,
                    trackShape
                ),
                composer,
                0
            )
            val thumbArea = androidx.compose.foundation.layout.d.d(androidx.compose.foundation.layout.d.c(base, 1.0f), thumbHeight)
            // A new fraction or colour creates a fresh SliderThumbDrawer, so a value change
            // reaches the thumb.
            val thumbChanged = composer.c(fraction) or composer.e(color)
            var thumbDrawer = composer.K()
            if (thumbChanged || thumbDrawer == empty) {
                thumbDrawer = SliderThumbDrawer(fraction, color)
                composer.f0(thumbDrawer)
            }
            y.l_2.a(androidx.compose.ui.draw.a_2.a(thumbArea, thumbDrawer as gg.c_2), composer, 0)
            composer.p(true)
        } else {
            composer.Q()
            scopeRange = range
        }
        val scope: o1_2? = composer.r()
        if (scope != null) {
            scope.d = SliderRecompose(value, onValueChange, modifier, scopeRange, width, color, changed, defaults)
        }
    }

    /**
     * Divides position by stepState's value read as an Int, applies a.a_2.v with bounds 0 and 1,
     * and multiplies by width. For example, 150 / 300 gives 0.5 and width 2 gives 1.0. A step
     * value of 0 produces an infinite or NaN quotient before a.a_2.v.
     */
    @JvmStatic
    fun calcFraction(
        range: lg.a_2,
        width: Float,
        stepState: x0.w0_2,
        position: Float
    ): Float {
        return a.a_2.v(position / (stepState.value as Number).toInt(), 0.0f, 1.0f) * width + 0.0f
    }
}
