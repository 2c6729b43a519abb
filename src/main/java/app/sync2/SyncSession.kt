package app.sync2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** One sync run: [execute] runs its steps in order, each once. */
class SyncSession(private val steps: List<suspend () -> Unit>) {
    var done = 0
        private set

    private val run: suspend () -> Unit = {
        while (done < steps.size) {
            steps[done]()
            done++
        }
    }

    /** The compiled form of `suspend fun execute()`, as a suspend function reference calls it. */
    @Suppress("UNCHECKED_CAST")
    fun execute(continuation: Continuation<*>): Any? = run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
