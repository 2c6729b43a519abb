/*
 * Combines two tasks by attaching one shared listener to both on a shared executor, and returns a
 * task that the listener completes.
 */
package app.tasks.util;

import androidx.credentials.playservices.controllers.GetRestoreCredential.f_2;

import app.support.ServiceHolder;
import app.telephony.ResultCallback;
import app.telephony.TaggedHolder;
import app.telephony.Task;

import executors.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {
    public static final TaskExecutor SERIAL_EXECUTOR = new TaskExecutor(0);

    // Both tasks report to one shared listener, which completes the returned task.
    public static Task combine(final Task task, final Task task2) {
        ServiceHolder holder = new ServiceHolder(25);
        ResultCallback result = new ResultCallback((TaggedHolder) holder.target);
        // The flag, the result and the holder go to the single listener used by both tasks, so
        // both completions share this state.
        AtomicBoolean fired = new AtomicBoolean(false);
        f_2 listener = new f_2(result, fired, holder, 1);
        TaskExecutor executor = TaskUtils.SERIAL_EXECUTOR;
        task.then(executor, listener);
        task2.then(executor, listener);
        // The returned task is not finished here; the listener attached to both inputs is what
        // completes it.
        return result.task;
    }
}
