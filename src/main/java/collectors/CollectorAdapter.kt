package collectors

import kotlinx.coroutines.flow.FlowCollector

/** Kind 7: hands [downstream] only the values that are not null (a viewer not yet known is skipped). */
class CollectorAdapter(private val downstream: FlowCollector<Any?>, @Suppress("unused") private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) downstream.emit(value)
    }
}
