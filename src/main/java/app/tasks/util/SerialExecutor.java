/*
 * Serializes queued work by chaining each new step onto the current tail task with then, on the
 * given executor. The lock makes swapping the tail atomic. execute bypasses the chain and hands
 * the command straight to the executor.
 */
package app.tasks.util;

import app.telephony.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import steps.TaskStep;

import tasks.WindowSizeClass;

/** Runs queued work one after another by chaining it onto the last task. */
public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock = new Object();
    /**
     * Tail of the chain. It starts as a task already holding a null result, and is read and
     * replaced only while holding lock.
     */
    public Task tail = WindowSizeClass.forResult(null);

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public final Task enqueueRunnable(final Runnable runnable) {
        // Reading and replacing tail in one locked step stops two callers from chaining onto the
        // same tail.
        synchronized (this.lock) {
            tail = this.tail
                    .then(this.executor, new TaskStep(10, runnable));
            return tail;
        }
    }

    public final Task enqueueCallable(final Callable callable) {
        synchronized (this.lock) {
            Task next = this.tail.then(this.executor, new TaskStep(9, callable));
            tail = next;
            return next;
        }
    }

    /**
     * Not part of the chain: commands run with no ordering against queued tasks.
     */
    @Override
    public final void execute(Runnable command) {
        this.executor.execute(command);
    }
}
