/*
 * Presents a StateFlow of any iterable as a StateFlow of the LinkPeer elements the predicate
 * accepts, rebuilding the list from the source's current value on every read.
 */
package app.androidlink.link

import app.db.LinkPeer
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class FilteredFlow(private val source: StateFlow<Iterable<*>>, private val predicate: (LinkPeer) -> Boolean):
    StateFlow<List<Any?>> {
    /**
     * The list is recomputed on every read. An element that is not a LinkPeer throws
     * ClassCastException.
     */
    override val value: List<Any?> get() = source.value.filterTo(ArrayList()) {predicate.invoke(it as LinkPeer)}
    override val replayCache: List<List<Any?>> get() = listOf(value)
    override suspend fun collect(collector: FlowCollector<List<Any?>>):Nothing {
        // Each source emission triggers a fresh read of value, and distinctUntilChanged drops
        // lists equal to the previous one, as StateFlow conflation does.
        source.map { value }.distinctUntilChanged().collect(collector)
        throw IllegalStateException("a StateFlow never completes")
    }
}
