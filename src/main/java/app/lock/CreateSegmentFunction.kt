/*
 * Provides one shared two-argument function object: invoke widens a numeric id to Long and builds
 * a SemaphoreSegment from it and the optional previous segment, passing 0 as the third argument.
 */
package app.lock

import lambdas.PairCallback

class CreateSegmentFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.j_2(arity, owner, name, signature, flags), PairCallback {

    override fun invoke(id: Any?, prev: Any?): Any {
        // Any Number is accepted and widened with toLong. A non-Number id, or a prev that is not a
        // SemaphoreSegment, fails its cast with ClassCastException.
        val longValue = (id as Number).toLong()
        val segment = prev as SemaphoreSegment?
        return SemaphoreSegment(longValue, segment, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = CreateSegmentFunction(
            2, SemaphoreSegments::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
