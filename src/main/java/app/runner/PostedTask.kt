package app.runner

/** [block] run where it is posted (a handler's thread); [kind] 12 is a download posted to the main thread. */
class PostedTask(val kind: Int, val block: () -> Unit) : Runnable {
    override fun run() {
        when (kind) {
            else -> block()
        }
    }
}
