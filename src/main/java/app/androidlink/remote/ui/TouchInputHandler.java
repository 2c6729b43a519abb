package app.androidlink.remote.ui;

import actions.TouchMode;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import b2.z_2;

import lambdas.ClearAction;

import logging.Logger2;

import app.remote.screen.ScrollAction;

import u.y_2;

import x0.w0_2;

/**
 * Pointer handler for the remote screen. The mode and onEvent values go to touch handling, and
 * both states go to scrolling.
 */
public final class TouchInputHandler implements PointerInputEventHandler {
    public final gg.c_2 onEvent;
    public final w0_2 screenState;
    public final w0_2 inputState;
    public final int mode;

    public TouchInputHandler(w0_2 screenState, w0_2 inputState, int mode, gg.c_2 onEvent) {
        this.screenState = screenState;
        this.inputState = inputState;
        this.mode = mode;
        this.onEvent = onEvent;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(z_2 pointerScope, vf.c_2 continuation) {
        w0_2 inputState = this.inputState;
        // Scroll and touch handling share one inputState instance, so each sees the other's
        // updates.
        ScrollAction scrollAction = new ScrollAction(this.screenState, inputState, 0);
        TouchMode touchMode = new TouchMode(this.mode, this.onEvent, inputState);
        Logger2 logger = new Logger2(29);
        ClearAction clearAction = new ClearAction(9);
        Object result = ud.b_2.j(pointerScope, new y_2(logger, touchMode, scrollAction, clearAction, null, 0), continuation);
        // The suspension marker must pass through unchanged; any other result collapses to Unit.
        return result == wf.a_2.COROUTINE_SUSPENDED ? result : qf.z_2.a;
    }
}
