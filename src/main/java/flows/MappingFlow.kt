package flows

import app.androidlink.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Kind 1: whether the remote view's touches may reach the Mac: the link is up and [owner]'s keyguard is not locked. */
class MappingFlow(private val upstream: Flow<Boolean>, private val owner: MainActivity, @Suppress("unused") private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { connected -> collector.emit(connected && !owner.keyguardLocked) }
    }
}
