package com.google.android.gms.internal.measurement

import com.google.common.util.concurrent.ListenableFuture
import futures.FutureUtils

/**
 * Stands in for Firebase measurement's R8-merged future step (firebase-analytics is not served):
 * [b] lists the transforms of a step's inputs; as a step of FutureUtils.chain it hands its input on.
 */
class yd_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : (Any?) -> ListenableFuture<*> {
    override fun invoke(input: Any?): ListenableFuture<*> = FutureUtils.immediate(input)
}

/** Stands in for Firebase measurement's value a future chain starts from (not served). */
class o0_2

/** Stands in for Firebase measurement's R8-merged transform (not served), picked by [kind]. */
class dc_2(@JvmField val kind: Int)

/** Stands in for Firebase measurement's flag holder (not served): nothing to load here. */
object ug_2 {
    @JvmField
    val a: Any? = null
}

/** Stands in for Firebase measurement's flag lookup (not served): no flags here. */
object dg_2 {
    @JvmStatic
    fun a(): Any? = null
}
