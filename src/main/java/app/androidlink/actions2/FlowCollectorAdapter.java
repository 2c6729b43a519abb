/*
 * Flow that forwards an upstream flow through a ConnectionCollector built with the activity and
 * this adapter's mode, so downstream collectors receive whatever that collector emits.
 */
package app.androidlink.actions2;

import app.androidlink.MainActivity;
import qf.Unit;
import ug.Flow;
import ug.FlowCollector;
import vf.Continuation;
import wf.CoroutineSingletons;

public final class FlowCollectorAdapter implements Flow {
    /**
     * Decides the ConnectionCollector's mode: 0 gives 0, and any other value gives 1.
     */
    public final int mode;

    public final Flow upstream;

    public final MainActivity activity;

    public FlowCollectorAdapter(ug.j0_2 flow, MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.upstream = flow;
        this.activity = mainActivity;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0:
                Object result = this.upstream.collect(new ConnectionCollector(collector, this.activity, 0), continuation);
                // The COROUTINE_SUSPENDED marker is passed through unchanged; any other result
                // means collection finished and is reported as Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            default:
                Object result2 = this.upstream.collect(new ConnectionCollector(collector, this.activity, 1), continuation);
                return result2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result2;
        }
    }
}
