package tasks

/** A sync that runs [work] once on its own thread when started. */
class SyncTask(private val name: String, private val work: () -> Unit) {
    fun start() = Thread(work, name).start()
}
