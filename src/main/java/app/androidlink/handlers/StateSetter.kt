package app.androidlink.handlers

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.androidlink.remote.ui.RemoteScreenEvent
import effects.StateDisposer
import markdown.MarkdownDocument

/**
 * Writes its argument, or a value taken from it, into [state], or passes it to a
 * callback held in [state], depending on [caseIndex]. A few cases return a disposer
 * or the callback's result instead of Unit.
 */
class StateSetter(
    val state: MutableState<Any?>?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Every case except 3 uses state!!, so a null state throws there; case 3 skips the write
     * instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> state!!.value = arg as Boolean
            // The value is added to the current one; for example, 2.5 plus 0.5 gives 3.0.
            1 -> { val delta = arg as Float; state!!.value = (state.value as Number).toFloat() + delta }
            2 -> { arg as p0.l_2; state!!.value = if (arg.c) arg.b else arg.a }
            3 -> { arg as List<*>; if (state !== null) state.value = arg }
            4 -> { arg as DisposableEffectScope; return StateDisposer(state!!, 0) }
            5 -> { arg as p1.b_2; (state!!.value as (p1.b_2) -> Any?).invoke(arg) }
            6 -> { arg as e3.l_2; state!!.value = e3.l_2(arg.a) }
            7 -> state!!.value = arg as f2.w_2
            8 -> state!!.value = arg as f2.w_2
            9 -> { arg as o1.s_2; state!!.value = arg.a() }
            10 -> state!!.value = arg as MarkdownDocument
            // Upper 32 bits of the packed value, at least 1.
            11 -> state!!.value = ((arg as e3.l_2).a shr 32).toInt().let { if (it >= 1) it else 1 }
            12 -> state!!.value = arg as f2.w_2
            13 -> state!!.value = arg as q0.z_2
            14 -> { arg as p1.b_2; state!!.value = true }
            15 -> { arg as p1.b_2; (state!!.value as () -> Any?).invoke() }
            16 -> {
                arg as DisposableEffectScope
                (state!!.value as (Any?) -> Any?).invoke(RemoteScreenEvent.PillMenu(true))
                // The event is sent when the effect starts. The returned disposer takes 1, where
                // case 4 passes 0.
                return StateDisposer(state, 1)
            }
            17 -> state!!.value = arg as Float
            // Scales the lower 32 bits of the packed value (read as a float) by the remaining fraction.
            18 -> {
                val p = arg as q1.d0_2
                // The state holds a fraction. For example, 0.25 leaves a factor of 0.75, so 100
                // becomes 75.
                val f = 1.0f - (state!!.value as Number).toFloat()
                p.r(Float.fromBits((p.A and 0xFFFFFFFFL).toInt()) * f)
            }
            19 -> state!!.value = arg as Float
            20 -> state!!.value = arg as f2.w_2
            21 -> { val f = arg as Float; (state!!.value as (Float) -> Any?).invoke(f) }
            // Unlike case 21, the result is returned as a Float, and a result that is not a Number
            // throws.
            22 -> { val f = arg as Float; return ((state!!.value as (Float) -> Any?).invoke(f) as Number).toFloat() }
            else -> state!!.value = arg as Boolean
        }
        return Unit
    }
}
