package toolbar

/** The caller's hold on a requested action mode; closed when no mode could start. */
fun interface ModeHandle {
    fun close()
}
