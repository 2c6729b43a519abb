/*
 * Keeps the locals of LinkManager.handlePermissionState across suspensions: count, mutex, state
 * and label. On resume, l stores the result, sets label's sign bit and calls that method again
 * with this object.
 */
package coroutines;

import app.androidlink.share.LinkManager;

import ug.z0_2;

import xf.c_2;

public final class PermissionStateContinuation extends c_2 {
    public int count;
    public int label;
    public ah.a_2 mutex;
    public final LinkManager manager;
    public Object result;
    public z0_2 state;

    public PermissionStateContinuation(LinkManager linkManager, c_2 completion) {
        super(completion);
        this.manager = linkManager;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.handlePermissionState(this);
    }
}
