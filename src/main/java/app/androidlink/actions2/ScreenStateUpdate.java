/*
 * Suspend block with two modes, both of which run to completion without suspending. Mode 0 turns
 * on edge-to-edge drawing for a MainActivity, with dark system bars when either flag is true and
 * light bars otherwise. Mode 1 reconciles a LinkManager's DndState with the requested on flag and
 * settable flag, and prefers a pending request whose enabled value matches.
 */
package app.androidlink.actions2;

import app.androidlink.MainActivity;
import app.androidlink.messages.LinkManager;
import app.androidlink.messages.PendingRequest;
import app.model.DndState;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScreenStateUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by the constructor used: 1 for the LinkManager one and 0 for the MainActivity one;
     * create and invoke rebuild instances through the same constructor.
     */
    public final int mode;

    public final Object target;
    public final boolean flag2;
    public final boolean flag;

    /**
     * Both constructors store their first boolean in flag and their second in flag2, even though
     * target sits in a different position in each.
     */
    public ScreenStateUpdate(LinkManager linkManager, boolean z, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.target = linkManager;
        this.flag = z;
        this.flag2 = z2;
    }

    public ScreenStateUpdate(boolean z, boolean z2, MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.flag = z;
        this.flag2 = z2;
        this.target = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                boolean z = this.flag;
                return new ScreenStateUpdate(z, this.flag2, mainActivity, continuation);
            default:
                return new ScreenStateUpdate((LinkManager) this.target, this.flag, this.flag2, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance runs its body at once with Unit; the body never suspends, so its result
        // is dropped and Unit is returned.
        switch (this.mode) {
            case 0:
                ScreenStateUpdate screenStateUpdate = new ScreenStateUpdate(this.flag, this.flag2, (MainActivity) this.target, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                screenStateUpdate.invokeSuspend(unit);
                return unit;
            default:
                ScreenStateUpdate screenStateUpdate2 = new ScreenStateUpdate((LinkManager) this.target, this.flag, this.flag2, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                screenStateUpdate2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                boolean useDarkStyle = this.flag || this.flag2;
                MainActivity mainActivity = (MainActivity) this.target;
                // Both bars follow the same light or dark choice; only the navigation bar gets the
                // MainActivity scrim colors.
                SystemBarStyle statusBarStyle = useDarkStyle ? SystemBarStyle.dark(0) : SystemBarStyle.light(0, 0);
                SystemBarStyle navigationBarStyle;
                if (useDarkStyle) {
                    int darkScrim = MainActivity.DARK_SCRIM;
                    navigationBarStyle = SystemBarStyle.dark(darkScrim);
                } else {
                    int lightScrim = MainActivity.LIGHT_SCRIM;
                    int darkScrim = MainActivity.DARK_SCRIM;
                    navigationBarStyle = SystemBarStyle.light(lightScrim, darkScrim);
                }
                EdgeToEdge.enable(mainActivity, statusBarStyle, navigationBarStyle);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                LinkManager linkManager = (LinkManager) this.target;
                PendingRequest pendingRequest = linkManager.pendingRequest;
                // A pending request is used only if its enabled value equals the requested flag;
                // e.g. enabled=true with flag=true is applied, while enabled=false with flag=true
                // is ignored.
                PendingRequest pendingRequest2 = pendingRequest != null && pendingRequest.enabled == this.flag ? pendingRequest : null;
                int stateChanged = linkManager.state.on != this.flag ? 1 : 0;
                DndState dndState = linkManager.state;
                // Both applyState branches clear pendingRequest first, so a mismatched pending
                // request is dropped once the on state changes.
                if (pendingRequest2 != null) {
                    linkManager.pendingRequest = null;
                    linkManager.applyState(this.flag, pendingRequest2.key, pendingRequest2.value, pendingRequest2.time, this.flag2);
                } else if (stateChanged != 0) {
                    linkManager.pendingRequest = null;
                    linkManager.applyState(this.flag, null, false, null, this.flag2);
                } else if (this.flag2 != dndState.settable) {
                    linkManager.state = dndState.copy(dndState.on, dndState.source, dndState.until, this.flag2);
                    linkManager.republish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
