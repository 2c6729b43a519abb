package app.display

/** LinkController's launcher: runs a named task ([invoke]'s name and body) on a daemon thread of that name. */
class TaskThreadLauncher : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(name: Any?, task: Any?): Any? {
        val body = task as () -> Any?
        Thread({ body() }, name as String).apply { isDaemon = true }.start()
        return Unit
    }
}
