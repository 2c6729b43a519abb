/*
 * Suspend block with three modes that apply a Window2's settings to a MainActivity without
 * suspending. Mode 0 sets both show-when-locked and turn-screen-on from the single showWhenLocked
 * flag. Mode 1 maps the orientation value to a requested screen orientation, and mode 2 sets the
 * window's screen brightness from fullBrightness. create and invoke each make a fresh instance
 * carrying the same mode, activity and Window2.
 */
package app.androidlink.actions2;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import app.androidlink.MainActivity;
import app.devicehome2.Window2;
import app.display2.LazySerializers;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class WindowStateSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Takes 0, 1 or any other value; any value above 1 behaves as 2 and is rebuilt as 2 by create
     * and invoke.
     */
    public final int mode;
    public final MainActivity activity;
    public final Window2 state;

    public WindowStateSetup(MainActivity mainActivity, Window2 window2, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.state = window2;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (mode) {
            case 0:
                return new WindowStateSetup(activity, state, continuation, 0);
            case 1:
                return new WindowStateSetup(activity, state, continuation, 1);
            default:
                return new WindowStateSetup(activity, state, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        switch (mode) {
            case 0: {
                WindowStateSetup windowStateSetup = new WindowStateSetup(activity, state, continuation, 0);
                Unit unit = Unit.INSTANCE;
                windowStateSetup.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                WindowStateSetup windowStateSetup2 = new WindowStateSetup(activity, state, continuation, 1);
                Unit unit2 = Unit.INSTANCE;
                windowStateSetup2.invokeSuspend(unit2);
                return unit2;
            }
            default: {
                WindowStateSetup windowStateSetup3 = new WindowStateSetup(activity, state, continuation, 2);
                Unit unit3 = Unit.INSTANCE;
                windowStateSetup3.invokeSuspend(unit3);
                return unit3;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Window2 window2 = this.state;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                activity.setShowWhenLocked(window2.showWhenLocked);
                // The same flag drives both calls, so the screen is turned on exactly when the
                // activity may show over the lock screen.
                activity.setTurnScreenOn(window2.showWhenLocked);
                return Unit.INSTANCE;
            case 1: {
                ResultKt.throwOnFailure(obj);
                LazySerializers orientationMode = window2.orientation;
                // values are ActivityInfo.SCREEN_ORIENTATION_* constants
                int orientation = 10;
                if (orientationMode != null) {
                    int requestCode = MainActivity.REQUEST_CODE_UNUSED;
                    // Mapping by ordinal: 0 gives 10, 1 gives 0, 2 gives 1, 3 gives 8 and 4 gives
                    // 9; any other ordinal throws NoWhenBranchMatchedException.
                    int ordinal = orientationMode.ordinal();
                    if (ordinal != 0) {
                        orientation = 1;
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        throw new kotlin.NoWhenBranchMatchedException();
                                    }
                                    orientation = 9;
                                } else {
                                    orientation = 8;
                                }
                            }
                        } else {
                            orientation = 0;
                        }
                    }
                }
                activity.setRequestedOrientation(orientation);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                Window window = activity.getWindow();
                // The attributes are edited and then passed back through setAttributes, which is
                // what makes the change take effect on the window.
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                // 1.0f asks for full brightness, while a negative value leaves brightness to the
                // user's setting.
                attributes.screenBrightness = window2.fullBrightness ? 1.0f : -1.0f;
                window.setAttributes(attributes);
                return Unit.INSTANCE;
            }
        }
    }
}
