/*
 * Installs drag-gesture detection on a pointer input scope, building fresh listeners on every
 * invoke. ScrollAction and TouchMode receive the same inputState object, so both work on one
 * shared state holder. TouchMode also gets mode and onEvent.
 */
package app.androidlink.remote.ui;

import actions.TouchMode;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.ui.input.pointer.PointerInputScope;

import lambdas.ClearAction;

import logging.Logger2;

import app.remote.screen.ScrollAction;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;

import androidx.compose.runtime.MutableState;

public final class TouchInputHandler implements PointerInputEventHandler {
    public final kotlin.jvm.functions.Function1 onEvent;
    public final MutableState screenState;
    public final MutableState inputState;
    public final int mode;

    public TouchInputHandler(MutableState screenState, MutableState inputState, int mode, kotlin.jvm.functions.Function1 onEvent) {
        this.screenState = screenState;
        this.inputState = inputState;
        this.mode = mode;
        this.onEvent = onEvent;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerScope, kotlin.coroutines.Continuation continuation) {
        MutableState inputState = this.inputState;
        ScrollAction scrollAction = new ScrollAction(this.screenState, inputState, 0);
        TouchMode touchMode = new TouchMode(this.mode, this.onEvent, inputState);
        Logger2 logger = new Logger2(29);
        ClearAction clearAction = new ClearAction(9);
        // By position these fill detectDragGestures' onDragStart, onDragEnd, onDragCancel and
        // onDrag. So the logger runs at drag start, ScrollAction at drag end, ClearAction on
        // cancel and TouchMode for each drag movement.
        Object result = DragGestureDetectorKt.detectDragGestures(pointerScope, logger, scrollAction, clearAction, touchMode, continuation);
        // The suspended marker must pass through unchanged so the caller waits for the detector;
        // any finished result is reported as Unit.
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
