package lifecycle

/** Keeps subscriptions and listeners meant to last as long as the process. */
object Disposables {
    private val kept = mutableListOf<Any?>()

    fun retain(items: Array<*>) {
        synchronized(kept) { kept.addAll(items) }
    }
}
