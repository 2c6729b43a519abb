/*
 * An Executor that runs each command through a Handler or on the next Choreographer frame,
 * depending on the variant.
 */
package camera;

import android.os.Handler;
import android.view.Choreographer;

import java.util.concurrent.Executor;

import volume.FrameRunnable;

public final class HandlerExecutor implements Executor {
    public final int variant;
    public final Object handler;

    public HandlerExecutor(int i, Object obj) {
        this.variant = i;
        this.handler = obj;
    }

    @Override
    public final void execute(Runnable command) {
        int i = this.variant;
        Object obj = this.handler;
        // Variant 0 needs a Handler and any other variant a Choreographer. A mismatched object
        // fails the cast on every execute call.
        switch (i) {
            case 0:
                ((Handler) obj).post(command);
                return;
            default:
                ((Choreographer) obj).postFrameCallback(new FrameRunnable(command));
                return;
        }
    }
}
