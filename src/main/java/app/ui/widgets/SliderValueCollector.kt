/*
 * Runs a two-step suspend sequence as a state machine keyed by label. At label 0, it calls j2.c on
 * the pointer scope with flag 3. The x from that result goes through calcFraction, and the outcome
 * is passed to the callback held in valueState. The pointer id then goes to u.c0_2.h with a
 * SliderDragHandler built from the same fields. invoke first makes a fresh copy through j, so each
 * call starts at label 0.
 */
package app.ui.widgets

import u.j2

class SliderValueCollector(
    @JvmField val valueState: x0.w0_2,
    @JvmField val range: lg.a_2,
    @JvmField val width: Float,
    @JvmField val stepState: x0.w0_2,
    completion: vf.c_2
) : xf.h_2(2, completion), gg.e_2 {

    @JvmField
    var label: Int = 0

    @JvmField
    var pointerScope: Any? = null

    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        return (j(receiver as b2.m0_2, continuation as vf.c_2) as SliderValueCollector).l(qf.z_2.a)
    }

    /**
     * The copy takes every field except label and pointerScope, and the receiver becomes its
     * pointerScope.
     */
    override fun j(value: Any?, completion: vf.c_2): vf.c_2 {
        val width = this.width
        val stepState = this.stepState
        val collector = SliderValueCollector(valueState, range, width, stepState, completion)
        collector.pointerScope = value
        return collector
    }

    override fun l(result: Any?): Any? {
        var outcome = result
        val pointerScope = this.pointerScope as b2.m0_2?
        val label = this.label
        val suspended = wf.a_2.COROUTINE_SUSPENDED
        // On resume at label 1, outcome is j2.c's result and falls through to the shared code
        // below. Label 2 only checks the result and returns.
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                qf.a_2.e(outcome)
                return qf.z_2.a
            }
            qf.a_2.e(outcome)
        } else {
            qf.a_2.e(outcome)
            this.pointerScope = pointerScope
            this.label = 1
            // wait for the first touch
            outcome = j2.c(pointerScope, this, 3)
            if (outcome === suspended) {
                return suspended
            }
        }
        val down = outcome as b2.v
        val valueState = this.valueState
        val onValueChange = valueState.value as gg.c_2
        // x is the high 32 bits of down.c read as a float, the same packing that BlobDrawer uses
        // for points.
        val x = Float.fromBits((down.c shr 32).toInt())
        val range = this.range
        val width = this.width
        val stepState = this.stepState
        val newValue = SliderComponents.calcFraction(range, width, stepState, x)
        onValueChange.invoke(newValue)
        val pointerId = down.a
        val dragHandler = SliderDragHandler(valueState, range, width, stepState)
        // The field is cleared before the second suspension, but the local pointerScope is still
        // passed to u.c0_2.h.
        this.pointerScope = null
        this.label = 2
        if (u.c0_2.h(pointerScope, pointerId, dragHandler, this) === suspended) {
            return suspended
        }
        return qf.z_2.a
    }
}
