/*
 * Keeps the locals of LinkManager.handlePermissionFlow across suspensions: mutex, state, count,
 * index and label. On resume, l stores the result, sets label's sign bit and calls that method
 * again with this object.
 */
package coroutines;

import app.androidlink.share.LinkManager;

import ug.z0_2;

import xf.c_2;

public final class PermissionFlowContinuation extends c_2 {
    public ah.a_2 mutex;
    public z0_2 state;
    public int count;
    public int index;
    public int label;
    public final LinkManager manager;
    public Object result;

    public PermissionFlowContinuation(LinkManager linkManager, c_2 completion) {
        super(completion);
        this.manager = linkManager;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.handlePermissionFlow(this);
    }
}
