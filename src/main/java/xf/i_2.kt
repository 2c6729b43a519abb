@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package xf

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda under its R8 name: a suspend lambda's frame, whose
 * create is [j] (a fresh frame for a new completion) and whose invokeSuspend is [l].
 */
abstract class i_2(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    abstract fun j(value: Any?, completion: Continuation<Any?>): Continuation<Any?>

    abstract fun l(result: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        j(value, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? = l(result)
}
