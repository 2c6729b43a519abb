package generators

import kotlin.coroutines.Continuation

/** The elements [poller] gives until it gives null (kind 3: VolumeFlingController.sumPending over its queued wheel deltas). */
@Suppress("UNUSED_PARAMETER")
fun <T : Any> PollingSequence(poller: () -> T?, continuation: Continuation<*>?, kind: Int): suspend SequenceScope<T>.() -> Unit = {
    while (true) yield(poller() ?: break)
}
