/*
 * Maps one upstream value to emissions on a FlowCollector, with the variant deciding the case: a
 * ViewState, a Boolean flag, a Map, or, for any other variant, a side effect with no emission.
 * Each routine casts its arguments unchecked, so the value's runtime type must match the variant.
 */
package app.androidlink.coroutine

import blocks.MapEmitBlock
import flows.StateEventsFlow
import handlers.ValueHandler
import handlers.ValueHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class StateCollector(
    private val variant: Int,
    private val input: Any?,
    private val argument: Any?,
) {
    suspend operator fun invoke(collector: Any?, value: Any?): Any? = when (variant) {
        0 -> collectState(collector, value)
        1 -> collectFlag(collector, value)
        2 -> collectMap(collector, value)
        else -> collectPair(collector, value)
    }

    private suspend fun collectState(collector: Any?, value: Any?): Any? {
        val state = value as ViewState
        // Only a DeviceInfoState expands into the events flow of its info; any other state is
        // emitted once as is.
        val result: Flow<Any?> = if (state is DeviceInfoState) {
            StateEventsFlow(1, state.info.events, state)
        } else {
            flowOf(state)
        }
        (collector as FlowCollector<Any?>).emitAll(result)
        return Unit
    }

    private suspend fun collectFlag(collector: Any?, value: Any?): Any? {
        val flag = value as Boolean
        val result: Flow<Any?> = if (flag) {
            flow<Any?>(DelayLoop(2, null, 0))
        } else {
            // False emits nothing and completes at once, rather than emitting false.
            emptyFlow()
        }
        (collector as FlowCollector<Any?>).emitAll(result)
        return Unit
    }

    private suspend fun collectMap(collector: Any?, value: Any?): Any? {
        val map = value as Map<*, *>
        val result: Flow<Any?> = if (map.isEmpty()) {
            // An empty map still yields one value, an empty list.
            flowOf(emptyList<Any?>())
        } else {
            flow<Any?>(MapEmitBlock(map, null))
        }
        (collector as FlowCollector<Any?>).emitAll(result)
        return Unit
    }

    /**
     * Ignores both collector and value: reads the holder's current value and hands it to the
     * handler, emitting nothing.
     */
    private suspend fun collectPair(collector: Any?, value: Any?): Any? {
        val service = (input as ValueHolder).value
        (argument as ValueHandler).invoke(service)
        return Unit
    }
}
