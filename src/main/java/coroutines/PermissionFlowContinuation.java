package coroutines;

import app.androidlink.share.LinkManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PermissionFlowContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex mutex;
    public MutableStateFlow state;
    public int count;
    public int index;
    public int label;
    public final LinkManager manager;
    public Object result;

    public PermissionFlowContinuation(LinkManager linkManager, ContinuationImpl completion) {
        super(completion);
        this.manager = linkManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters handlePermissionFlow with this object; mutex, state, count and index carry its
        // progress across suspensions.
        return this.manager.handlePermissionFlow(this);
    }
}
