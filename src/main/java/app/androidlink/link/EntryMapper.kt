/*
 * Adapts a flow collector: each emitted list of link peers becomes a set of fingerprints, dropping
 * duplicates, before reaching the wrapped collector.
 */
package app.androidlink.link

import app.db.Fingerprint
import app.db.LinkPeer
import kotlinx.coroutines.flow.FlowCollector

class EntryMapper(val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val prints =
            (value as List<LinkPeer>).map { Fingerprint(it.fingerprint) }.toSet()
        delegate.emit(prints)
    }
}
