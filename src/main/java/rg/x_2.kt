package rg

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The R8-merged kotlinx.coroutines.BuildersKt: y is launch with its defaults, L withTimeoutOrNull. */
object x_2 {
    /** launch$default: [context] and [start] are left to their defaults where [mask] says so (bits 1 and 2). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun y(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit,
        )

    /** withTimeoutOrNull from Java: [block] runs at most [timeMillis] (null once the time is up), resuming [continuation]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun L(timeMillis: Long, block: Any, continuation: Any): Any? =
        (suspend { withTimeoutOrNull(timeMillis, block as suspend CoroutineScope.() -> Any?) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
