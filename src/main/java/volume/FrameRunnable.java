package volume;

import android.view.Choreographer;

/** Runs a command on the next frame callback. */
public final class FrameRunnable implements Choreographer.FrameCallback {
    public final Runnable command;

    public FrameRunnable(Runnable command) {
        this.command = command;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.command.run();
    }
}
