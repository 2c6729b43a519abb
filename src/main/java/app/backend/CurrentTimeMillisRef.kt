package app.backend

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference returning the current wall-clock time in milliseconds.
 */
object CurrentTimeMillisRef :
    FunctionReferenceImpl(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0), () -> Any? {
    /**
     * Returns the Long boxed, as the function type demands Any?.
     */
    override fun invoke(): Any? = System.currentTimeMillis()
}
