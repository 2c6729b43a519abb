package ug

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn

/** The name a first-commit file gives kotlinx's flow functions (FlowKt, with StateFlowKt): [b] MutableStateFlow, [u] stateIn, [i], [j] and [k] combine of three, four and five flows, [l] distinctUntilChanged, [q] firstOrNull, [o] first. */
object o0_2 {
    @JvmStatic fun <T> b(value: T): z0_2<T> = z0_2(MutableStateFlow(value))

    fun <T> u(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initial: T): StateFlow<T> = flow.stateIn(scope, started, initial)

    fun <A, B, C, R> i(a: Flow<A>, b: Flow<B>, c: Flow<C>, transform: suspend (A, B, C) -> R): Flow<R> = combine(a, b, c, transform)

    fun <A, B, C, D, R> j(a: Flow<A>, b: Flow<B>, c: Flow<C>, d: Flow<D>, transform: suspend (A, B, C, D) -> R): Flow<R> =
        combine(a, b, c, d, transform)

    fun <A, B, C, D, E, R> k(a: Flow<A>, b: Flow<B>, c: Flow<C>, d: Flow<D>, e: Flow<E>, transform: suspend (A, B, C, D, E) -> R): Flow<R> =
        combine(a, b, c, d, e, transform)

    fun <T> l(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    suspend fun <T> q(flow: Flow<T>): T? = flow.firstOrNull()

    /** first(predicate) as a Java file calls it: the first value [predicate] (a suspend lambda) accepts, resuming [continuation]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun o(flow: Flow<*>, predicate: Any, continuation: Any): Any? =
        (suspend { (flow as Flow<Any?>).first(predicate as suspend (Any?) -> Boolean) })
            .startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Any?>)
}
