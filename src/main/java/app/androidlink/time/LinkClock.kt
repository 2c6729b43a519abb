package app.androidlink.time

/** Wall-clock time for the link (hello and signal times). */
fun interface LinkClock {
    fun nowMillis(): Long

    companion object {
        val System = LinkClock { java.lang.System.currentTimeMillis() }
    }
}
