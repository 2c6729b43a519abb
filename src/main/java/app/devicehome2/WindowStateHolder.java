/*
 * Tracks an active flag in a state holder that starts from State2(false, null), and while active
 * keeps one job created on the lifecycle. pause and resume both update the state through a retry
 * loop, and each calls the same method on any stored job before its own work. resume sets the
 * state before replacing the job.
 */
package app.devicehome2;

import androidx.lifecycle.p_2;

import app.androidlink.actions.TaskCoroutine;
import app.display2.MotionTracker;

import rg.s1_2;
import rg.x_2;

import ug.j0_2;
import ug.o0_2;
import ug.z0_2;

/**
 * Holds whether the window is active and runs a job while it is.
 */
public final class WindowStateHolder {
    public final MotionTracker settings;
    public final p_2 lifecycle;
    public s1_2 job;
    /**
     * Shared state source; every update goes through the retry loops in pause and resume.
     */
    public final z0_2 mutableState = o0_2.b(new State2(false, null));
    public final j0_2 state;
    public boolean wasActive;
    public boolean wasResumed;

    public WindowStateHolder(MotionTracker appSettings, p_2 lifecycle) {
        this.settings = appSettings;
        this.lifecycle = lifecycle;
        this.state = new j0_2(this.mutableState);
    }

    /**
     * Cancels the running job and marks the state inactive.
     */
    public final void pause() {
        if (this.job != null) {
            // The stored job reference is not cleared, so a later resume still finds it and calls
            // the same method on it again.
            this.job.i(null);
        }
        z0_2 flow;
        Object current;
        do {
            flow = this.mutableState;
            current = flow.getValue();
        } while (!flow.i(current, State2.copyWithDefaults((State2) current, false, null, 2)));
    }

    /** Marks the state active and restarts the job. */
    public final void resume() {
        z0_2 flow;
        Object current;
        do {
            flow = this.mutableState;
            current = flow.getValue();
        } while (!flow.i(current, State2.copyWithDefaults((State2) current, true, null, 2)));
        if (this.job != null) {
            this.job.i(null);
        }
        // A new TaskCoroutine gets this holder, and the resulting job replaces any earlier one.
        TaskCoroutine b = new TaskCoroutine(this, null, 17);
        this.job = x_2.y(lifecycle, null, null, b, 3);
    }
}
