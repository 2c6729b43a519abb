package checks

/** Failed checks: the state of the program is not what the caller relies on. */
object Assert {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
