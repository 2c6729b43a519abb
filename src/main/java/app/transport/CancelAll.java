/*
 * Cancellable that cancels the tasks in its list one by one, in list order.
 */
package app.transport;

import java.util.ArrayList;

public final class CancelAll implements app.transport.Cancellable {

    public final ArrayList<app.transport.Cancellable> tasks;

    public CancelAll(ArrayList<app.transport.Cancellable> tasks) {
        this.tasks = tasks;
    }

    @Override
    public void cancel() {
        for (app.transport.Cancellable task : tasks) {
            // An exception thrown by one task ends the loop, so later tasks in the list are not
            // cancelled.
            task.cancel();
        }
    }
}
