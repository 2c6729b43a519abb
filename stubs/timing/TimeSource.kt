package timing

/** Stands in for the datatransport runtime's Clock (not served): the time in milliseconds. */
fun interface TimeSource {
    fun getTime(): Long
}
