package app.androidlink.startup

/** A job run in a coroutine of its own (RemoteScreenWatchdog's kind 1 runs it). */
fun interface StartupTask {
    suspend fun run()
}
