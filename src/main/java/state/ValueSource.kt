package state

/** Something whose value can be read at any time. */
fun interface ValueSource {
    fun current(): Any?
}
