package app.backend

import kotlin.jvm.internal.j_2

/**
 * Function reference returning the current wall-clock time in milliseconds.
 */
object CurrentTimeMillisRef :
    j_2(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0), () -> Any? {
    /**
     * Returns the Long boxed, as the function type demands Any?.
     */
    override fun invoke(): Any? = System.currentTimeMillis()
}
