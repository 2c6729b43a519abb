/*
 * Wraps one of several sources as a single Flow, chosen by kind. Kind 0 relays a MutableStateFlow
 * and kind 1 relays an ActionFlow, each through an ActionCollector. Kind 2 emits target once. Any
 * other kind, including the 3 set by the secondary constructor, runs target as a suspending
 * collector block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.androidlink.coroutine

import flows.ActionCollector
import flows.ActionFlow
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.SafeCollector

/** A flow over [target] whose collection depends on [kind]. */
class SuspendHandler(val kind: Int, val target: Any?) : Flow<Any?> {
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(3, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (target as MutableStateFlow<*>).collect(ActionCollector(collector, 1))
            1 -> (target as ActionFlow).collect(ActionCollector(collector, 3))
            2 -> collector.emit(target)
            else -> {
                // Runs the stored block against a context-checking collector.
                val safeCollector = SafeCollector(collector, coroutineContext)
                // The finally block releases the intercepted continuation even when the block
                // throws.
                try {
                    @Suppress("UNCHECKED_CAST")
                    (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
