package coroutines;

import app.androidlink.share.LinkManager;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PermissionStateContinuation extends ContinuationImpl {
    public int count;
    public int label;
    public kotlinx.coroutines.sync.Mutex mutex;
    public final LinkManager manager;
    public Object result;
    public MutableStateFlow state;

    public PermissionStateContinuation(LinkManager linkManager, ContinuationImpl completion) {
        super(completion);
        this.manager = linkManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters handlePermissionState with this object; mutex, state and count carry its
        // progress across suspensions.
        return this.manager.handlePermissionState(this);
    }
}
