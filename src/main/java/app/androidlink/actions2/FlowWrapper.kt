/*
 * Adapts an untyped upstream flow into a Flow<Any?> whose collect wraps the downstream collector
 * according to the integer mode, then collects the upstream through that wrapper. Nothing runs
 * until collect is called, and each collect call builds a new wrapper, so repeated collections
 * never share a wrapper instance.
 */
package app.androidlink.actions2

import access.AccessCollector
import app.callbacks.PipelineStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps an upstream flow; [mode] selects the collector that the downstream
 * collector is wrapped in before the upstream is collected.
 */
class FlowWrapper(
    private val flow1: Flow<*>,
    private val mode: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Modes 0 to 15 other than 4 each pass a fixed code to AccessCollector. For example, mode
        // 7 passes 9. Code 3 is never used, and any mode outside 0..15, negative ones included,
        // falls to the else branch with 18.
        when (mode) {
            0 -> flow1.collect(AccessCollector(collector, 2))
            1 -> flow1.collect(AccessCollector(collector, 4))
            2 -> flow1.collect(AccessCollector(collector, 5))
            3 -> flow1.collect(AccessCollector(collector, 6))
            4 -> {
                // Mode 4 alone uses PipelineStep, given the value from u_2 together with the
                // downstream collector; that value is created per collection, so separate
                // collections do not share it.
                val objectRef = kotlin.jvm.internal.u_2()
                flow1.collect(PipelineStep(8, objectRef, collector))
            }
            5 -> flow1.collect(AccessCollector(collector, 7))
            6 -> flow1.collect(AccessCollector(collector, 8))
            7 -> flow1.collect(AccessCollector(collector, 9))
            8 -> flow1.collect(AccessCollector(collector, 10))
            9 -> flow1.collect(AccessCollector(collector, 11))
            10 -> flow1.collect(AccessCollector(collector, 12))
            11 -> flow1.collect(AccessCollector(collector, 13))
            12 -> flow1.collect(AccessCollector(collector, 14))
            13 -> flow1.collect(AccessCollector(collector, 15))
            14 -> flow1.collect(AccessCollector(collector, 16))
            15 -> flow1.collect(AccessCollector(collector, 17))
            else -> flow1.collect(AccessCollector(collector, 18))
        }
    }
}
