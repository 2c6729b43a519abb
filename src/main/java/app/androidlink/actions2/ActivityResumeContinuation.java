/*
 * Holds a MainActivity, the latest result and the step label across suspensions of
 * MainActivity.updateDisplaySize; resuming re-enters that function with itself.
 */
package app.androidlink.actions2;

import app.androidlink.MainActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityResumeContinuation extends ContinuationImpl {

    public final MainActivity activity;
    public long savedValue;

    public Object result;

    public int label;

    public ActivityResumeContinuation(MainActivity mainActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the callee tell a resumption apart from a fresh call and keep
        // using this object.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.updateDisplaySize(this.activity, 0L, this);
    }
}
