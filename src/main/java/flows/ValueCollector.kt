package flows

import app.androidlink.actions.TouchGate
import kotlinx.coroutines.flow.FlowCollector

/** Kind 0: switches [owner]'s touches on or off; on switching off it keeps the input state that stands then. */
class ValueCollector(@Suppress("unused") private val kind: Int, private val owner: TouchGate) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (owner.enabled != value) {
            owner.enabled = value
            if (!value) owner.update(owner.source.current())
        }
    }
}
