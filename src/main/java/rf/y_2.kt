package rf

/** The R8-merged kotlin.collections.MapsKt: n0 is minus, q0 is plus. */
object y_2 {
    /** A new map without [key]; [map] is not changed. */
    @Suppress("UNCHECKED_CAST")
    fun n0(key: Any?, map: Map<*, *>): Map<Any?, Any?> = (map as Map<Any?, Any?>) - key

    /** A new map with [pair] put in; [map] is not changed. */
    @Suppress("UNCHECKED_CAST")
    fun q0(map: Map<*, *>, pair: Pair<*, *>): Map<Any?, Any?> = (map as Map<Any?, Any?>) + (pair as Pair<Any?, Any?>)
}
