package connection

import kotlin.coroutines.Continuation

/** A test on a state flow's value, for Flow.first; [kind] picks it: 1 camera mode is on, 2 camera mode is off. */
class StatePredicate(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = when (kind) {
        1 -> value == true
        2 -> value == false
        else -> throw IllegalArgumentException("StatePredicate kind $kind")
    }
}
