package sync

/** Where a transfer reads each item's bytes from. */
fun interface Source {
    suspend fun read(item: Any?): ByteArray
}

/** Where a transfer writes each item's bytes to. */
fun interface Destination {
    suspend fun write(item: Any?, bytes: ByteArray)
}

/** The session a transfer runs in; it hears how many of the items are done. */
fun interface Session {
    fun progress(done: Int, total: Int)
}
