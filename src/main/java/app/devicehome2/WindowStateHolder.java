package app.devicehome2;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.androidlink.actions.TaskCoroutine;
import app.display2.MotionTracker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds whether the window is active and runs a job while it is.
 */
public final class WindowStateHolder {
    public final MotionTracker settings;
    public final LifecycleCoroutineScope lifecycle;
    public Job job;
    /**
     * Starts inactive.
     */
    public final MutableStateFlow<State2> mutableState = StateFlowKt.MutableStateFlow(new State2(false, null));
    public final StateFlow<State2> state;
    public boolean wasActive;
    public boolean wasResumed;

    public WindowStateHolder(MotionTracker appSettings, LifecycleCoroutineScope lifecycle) {
        this.settings = appSettings;
        this.lifecycle = lifecycle;
        this.state = FlowKt.asStateFlow(this.mutableState);
    }

    /**
     * Cancels the running job and marks the state inactive.
     */
    public final void pause() {
        // job is null until the first resume, so an earlier pause only updates the state.
        if (this.job != null) {
            this.job.cancel(null);
        }
        MutableStateFlow<State2> flow;
        State2 current;
        do {
            flow = this.mutableState;
            current = flow.getValue();
        } while (!flow.compareAndSet(current, current.copy(false, current.getPull())));
    }

    /** Marks the state active and restarts the job. */
    public final void resume() {
        MutableStateFlow<State2> flow;
        State2 current;
        do {
            flow = this.mutableState;
            current = flow.getValue();
        } while (!flow.compareAndSet(current, current.copy(true, current.getPull())));
        if (this.job != null) {
            this.job.cancel(null);
        }
        TaskCoroutine b = new TaskCoroutine(this, null, 17);
        // Overwrites job, so only the latest job is held here.
        this.job = BuildersKt.launch$default(lifecycle, null, null, b, 3, null);
    }
}
