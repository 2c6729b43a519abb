/*
 * Exposes a singleton two-argument callback that converts its first argument, which may be any
 * Number, to Long. It returns a new SemaphoreSegment linked to the nullable second argument, with
 * 0 as the last constructor argument.
 */
package app.lock

import lambdas.PairCallback

class CreateSegmentFunctionAlt(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.j_2(arity, owner, name, signature, flags), PairCallback {

    override fun invoke(id: Any?, prev: Any?): Any {
        // A null or non-Number id fails this cast. A null prev is allowed and yields a segment
        // with no predecessor.
        val longValue = (id as Number).toLong()
        val segment = prev as SemaphoreSegment?
        return SemaphoreSegment(longValue, segment, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = CreateSegmentFunctionAlt(
            2, SemaphoreSegments::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
