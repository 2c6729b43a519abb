package tasks

import java.util.concurrent.Executor

/** Runs the texts notifications' work off the caller's thread, on [executor]. */
class TaskRunner(private val executor: Executor) {
    fun run(task: Runnable) = executor.execute(task)
}
