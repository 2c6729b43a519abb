/*
 * Keeps a MainActivity, the latest result and the step label while
 * MainActivity.runNotificationCheck is suspended, and on resume re-enters that function with
 * itself.
 */
package app.androidlink.actions2;

import app.androidlink.MainActivity;
import vf.Continuation;
import xf.ContinuationImpl;

public final class ActivityLaunchContinuation extends ContinuationImpl {

    public final MainActivity activity;
    public Object result;

    public int label;

    public ActivityLaunchContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so the callee reuses this object instead of wrapping it
        // anew.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.runNotificationCheck(this.activity, this);
    }
}
