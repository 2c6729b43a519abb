package selection

/** The key SortComparator's kind 4 orders numbers by. */
fun interface Selector {
    fun select(value: Long): Long
}
