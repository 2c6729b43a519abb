package qf

/** The R8-merged kotlin.ResultKt (with LazyKt): e is throwOnFailure. */
object a_2 {
    /** Throws the failure a resumed frame was given; a value passes. */
    @JvmStatic
    fun e(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
