/*
 * Implements Flow by switching on an integer label. Each collect casts left and right to the types
 * that label expects. It then either wraps the collector in a stage object or applies a
 * kotlinx.coroutines operator such as onStart, catch, dropWhile, transformWhile, combine or
 * combineTransform. A label paired with arguments of the wrong types fails with ClassCastException
 * at collection time, not at construction. The two secondary constructors fix the label to 6 and
 * 8.
 */
package app.access

import app.androidlink.link.adapters.LinkService
import events.ContactBookMessage
import app.androidlink.coroutine.DeviceEvent
import app.androidlink.link.FilteredFlow
import functions.QuadFunction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformWhile
import app.callbacks.PipelineStep
import app.events.EventProcessor
import startup.FlowStartAction

/** Flow operators chosen by [label]; [left] holds the upstream flow (or flows), [right] the operator's argument. */
@Suppress("UNCHECKED_CAST")
class SuspendActionLambda(
    val label: Int,
    val left: Any?,
    val right: Any?
) : Flow<Any?> {

    /**
     * Label 6 runs the action before the first upstream value, on every collection.
     */
    constructor(action: FlowStartAction, upstream: ug.z0_2) : this(6, upstream, action)

    /**
     * Label 8 skips values until the predicate first returns false; after that, every value passes
     * through.
     */
    constructor(upstream: Flow<Any?>, predicate: suspend (Any?) -> Boolean) : this(8, upstream, predicate)

    /**
     * Nothing runs until collect is called, and each call builds a fresh chain, so upstream is
     * collected once per collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (label) {
            0 -> {
                val n = left as Flow<Any?>
                val o = right as AccessSettingsState
                n.collect(AccessStateCollector(collector, o))
            }
            1 -> {
                val n = left as Flow<Any?>
                val o = right as DeviceEvent
                n.collect(PipelineStep(1, collector, o))
            }
            2 -> {
                val n = left as Array<Flow<Any?>>
                val o = right as LinkService
                // combineTransform waits until every flow in the array has emitted. It then runs
                // the transform with the latest values of all of them on each new emission.
                val transform = ContactBookMessage(null, o, 2) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
                combineTransform(*n, transform = transform).collect(collector)
            }
            3 -> {
                val n = left as Flow<Any?>
                val o = right as EventProcessor
                n.collect(PipelineStep(3, collector, o))
            }
            4 -> {
                val n = left as Flow<Any?>
                val o = right as FilteredFlow
                n.collect(PipelineStep(4, collector, o))
            }
            5 -> {
                val n = left as Flow<Any?>
                val o = right as QuadFunction
                n.collect(PipelineStep(5, collector, o))
            }
            6 -> {
                val n = left as Flow<Any?>
                val o = right as suspend FlowCollector<Any?>.() -> Unit
                n.onStart(o).collect(collector)
            }
            7 -> {
                val n = left as Flow<Any?>
                val o = right as suspend FlowCollector<Any?>.(Throwable) -> Unit
                n.catch(o).collect(collector)
            }
            8 -> {
                val n = left as Flow<Any?>
                val o = right as suspend (Any?) -> Boolean
                n.dropWhile(o).collect(collector)
            }
            9 -> {
                // Keeps collecting while the transform returns true.
                val n = left as SuspendActionLambda
                val o1 = right as suspend FlowCollector<Any?>.(Any?) -> Boolean
                // Here left must itself be a SuspendActionLambda, not just any Flow.
                n.transformWhile(o1).collect(collector)
            }
            10 -> {
                val n = left as Flow<Any?>
                val o = right
                n.collect(PipelineStep(11, collector, o))
            }
            11 -> {
                val n = left as Array<Flow<Any?>>
                // Labels 11 and 12 combine the first three or four flows of the array. The array
                // must hold at least that many, and further entries are ignored.
                val o = right as suspend (Any?, Any?, Any?) -> Any?
                combine(n[0], n[1], n[2], o).collect(collector)
            }
            12 -> {
                val n = left as Array<Flow<Any?>>
                val o = right as suspend (Any?, Any?, Any?, Any?) -> Any?
                combine(n[0], n[1], n[2], n[3], o).collect(collector)
            }
            else -> {
                val n = left as Array<Flow<Any?>>
                // Any label not matched above, negatives included, lands here and needs at least
                // five flows.
                val o = right as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
                combine(n[0], n[1], n[2], n[3], n[4], o).collect(collector)
            }
        }
    }
}
