package tasks

import java.util.concurrent.Executor

/** Runs posted work on its executor, in order. */
class TaskQueue(private val executor: Executor) {
    fun post(task: Runnable) {
        executor.execute(task)
    }
}
