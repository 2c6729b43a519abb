package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/** A flow made from [source]; [kind] picks how. Kind 4 (camera mode's end): each value passed on only when it differs from the one before. */
class DerivedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            4 -> source.distinctUntilChanged().collect { collector.emit(it) }
            else -> throw IllegalArgumentException("DerivedFlow kind $kind")
        }
    }
}
